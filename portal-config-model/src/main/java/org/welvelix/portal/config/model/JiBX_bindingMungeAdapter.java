/*
 * Converts portal configuration objects to and from XML with the JiBX runtime. For each bound type
 * there is a newinstance method that reuses a given object or creates one, unmarshal methods that
 * read attributes and child elements from an UnmarshallingContext into it, and marshal methods
 * that write it back through a MarshallingContext. Readers and writers for nested types are looked
 * up by class name through the context, so a Container's children, for example, are dispatched to
 * the GridSection, FlexSection, Container, PageBody, SiteBody or PortletApplication handlers
 * registered there. Many fields have a default that is filled in when the XML omits them and left
 * out again on writing, such as "Everyone" for access permissions, so a value equal to its default
 * round-trips as an absent node. Each unmarshal and marshal method pushes its object on the
 * context's object stack first and pops it last.
 */
package org.welvelix.portal.config.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.welvelix.portal.config.serialize.JibxArraySerialize;
import org.welvelix.portal.config.serialize.JibxStringSerialize;
import org.welvelix.portal.config.serialize.PortletApplication;
import org.welvelix.portal.config.serialize.model.BannerCell;
import org.welvelix.portal.config.serialize.model.BannerSection;
import org.welvelix.portal.config.serialize.model.Cell;
import org.welvelix.portal.config.serialize.model.Column;
import org.welvelix.portal.config.serialize.model.FlexSection;
import org.welvelix.portal.config.serialize.model.GridSection;
import org.welvelix.portal.config.serialize.model.Preference;
import org.welvelix.portal.config.serialize.model.SidebarCell;
import org.welvelix.portal.config.serialize.model.SidebarSection;
import org.welvelix.portal.config.serialize.model.SiteLayout;
import org.welvelix.portal.config.serialize.model.SiteMiddleBody;
import org.welvelix.portal.config.serialize.model.SiteMiddleCenterBody;
import org.welvelix.portal.mop.Visibility;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Holds only static methods that read and write the configuration model, so it is never
 * instantiated. The methods call one another by suffix number: an element's content reader calls
 * the list reader for its children, and its content writer calls the list writer for them.
 * Attribute readers and writers are kept apart from content readers and writers, because
 * attributes belong to the start tag and must be handled before the child elements.
 */
public abstract class JiBX_bindingMungeAdapter
{

    /**
     * Returns the ModelStyle the caller already holds, or a new empty one when it is null, so a
     * style can be read into an existing object. The context argument is not used here.
     */
    public static ModelStyle JiBX_binding_newinstance_1_0( ModelStyle a_instance, UnmarshallingContext ctx ) throws JiBXException {
        ModelStyle a_modelstyle;
        if(a_instance==null) {
            a_modelstyle = new ModelStyle();
        } else {
            a_modelstyle = a_instance;
        }
        return a_modelstyle;
    }

    /**
     * Reads every style property as an optional child element, in the fixed sequence below, and
     * stores each one through the ModelStyle access methods. An absent element yields null, so the
     * property stays unset rather than taking a numeric or text default.
     */
    public static ModelStyle JiBX_binding_unmarshal_1_0( ModelStyle a_modelstyle, UnmarshallingContext ctx ) throws JiBXException {
        ctx.pushTrackedObject(a_modelstyle);
        // parseElementText with a null default only matches when the parser is positioned on that
        // exact element, so the elements are matched in this order; an element placed out of
        // sequence is not matched at this step.
        String a_string = ctx.parseElementText(null,"margin-top",null);
        // The eight margin and radius values are parsed as Integer, for example text "12" becomes
        // Integer 12; text that is not a decimal integer makes the Integer constructor throw
        // NumberFormatException.
        a_modelstyle.JiBX_access_store_marginTop_1_0(a_string==null ? null : new Integer(a_string));
        a_string = ctx.parseElementText(null,"margin-bottom",null);
        a_modelstyle.JiBX_access_store_marginBottom_1_0(a_string==null ? null : new Integer(a_string));
        a_string = ctx.parseElementText(null,"margin-right",null);
        a_modelstyle.JiBX_access_store_marginRight_1_0(a_string==null ? null : new Integer(a_string));
        a_string = ctx.parseElementText(null,"margin-left",null);
        a_modelstyle.JiBX_access_store_marginLeft_1_0(a_string==null ? null : new Integer(a_string));
        a_string = ctx.parseElementText(null,"radius-top-right",null);
        a_modelstyle.JiBX_access_store_radiusTopRight_1_0(a_string==null ? null : new Integer(a_string));
        a_string = ctx.parseElementText(null,"radius-top-left",null);
        a_modelstyle.JiBX_access_store_radiusTopLeft_1_0(a_string==null ? null : new Integer(a_string));
        a_string = ctx.parseElementText(null,"radius-bottom-right",null);
        a_modelstyle.JiBX_access_store_radiusBottomRight_1_0(a_string==null ? null : new Integer(a_string));
        a_string = ctx.parseElementText(null,"radius-bottom-left",null);
        a_modelstyle.JiBX_access_store_radiusBottomLeft_1_0(a_string==null ? null : new Integer(a_string));
        a_string = ctx.parseElementText(null,"mobile-hidden",null);
        // mobile-hidden is the only boolean property; its text is converted with
        // Utility.deserializeBoolean, for example "true" gives Boolean.TRUE, and null is kept when
        // the element is missing.
        a_modelstyle.JiBX_access_store_mobileHidden_1_0(a_string==null ? null : Utility.deserializeBoolean(a_string));
        a_string = ctx.parseElementText(null,"border-color",null);
        // From border-color onward all properties are plain strings stored exactly as read, with
        // no validation of colour, size or unit syntax.
        a_modelstyle.JiBX_access_store_borderColor_1_0(a_string);
        a_string = ctx.parseElementText(null,"border-size",null);
        a_modelstyle.JiBX_access_store_borderSize_1_0(a_string);
        a_string = ctx.parseElementText(null,"box-shadow",null);
        a_modelstyle.JiBX_access_store_boxShadow_1_0(a_string);
        a_string = ctx.parseElementText(null,"background-color",null);
        a_modelstyle.JiBX_access_store_backgroundColor_1_0(a_string);
        a_string = ctx.parseElementText(null,"background-image",null);
        a_modelstyle.JiBX_access_store_backgroundImage_1_0(a_string);
        a_string = ctx.parseElementText(null,"background-effect",null);
        a_modelstyle.JiBX_access_store_backgroundEffect_1_0(a_string);
        a_string = ctx.parseElementText(null,"background-position",null);
        a_modelstyle.JiBX_access_store_backgroundPosition_1_0(a_string);
        a_string = ctx.parseElementText(null,"background-size",null);
        a_modelstyle.JiBX_access_store_backgroundSize_1_0(a_string);
        a_string = ctx.parseElementText(null,"background-repeat",null);
        a_modelstyle.JiBX_access_store_backgroundRepeat_1_0(a_string);
        a_string = ctx.parseElementText(null,"background-attachment",null);
        a_modelstyle.JiBX_access_store_backgroundAttachment_1_0(a_string);
        a_string = ctx.parseElementText(null,"text-title-color",null);
        a_modelstyle.JiBX_access_store_textTitleColor_1_0(a_string);
        a_string = ctx.parseElementText(null,"text-title-font-size",null);
        a_modelstyle.JiBX_access_store_textTitleFontSize_1_0(a_string);
        a_string = ctx.parseElementText(null,"text-title-font-weight",null);
        a_modelstyle.JiBX_access_store_textTitleFontWeight_1_0(a_string);
        a_string = ctx.parseElementText(null,"text-title-font-style",null);
        a_modelstyle.JiBX_access_store_textTitleFontStyle_1_0(a_string);
        a_string = ctx.parseElementText(null,"text-header-color",null);
        a_modelstyle.JiBX_access_store_textHeaderColor_1_0(a_string);
        a_string = ctx.parseElementText(null,"text-header-font-size",null);
        a_modelstyle.JiBX_access_store_textHeaderFontSize_1_0(a_string);
        a_string = ctx.parseElementText(null,"text-header-font-weight",null);
        a_modelstyle.JiBX_access_store_textHeaderFontWeight_1_0(a_string);
        a_string = ctx.parseElementText(null,"text-header-font-style",null);
        a_modelstyle.JiBX_access_store_textHeaderFontStyle_1_0(a_string);
        a_string = ctx.parseElementText(null,"text-color",null);
        a_modelstyle.JiBX_access_store_textColor_1_0(a_string);
        a_string = ctx.parseElementText(null,"text-font-size",null);
        a_modelstyle.JiBX_access_store_textFontSize_1_0(a_string);
        a_string = ctx.parseElementText(null,"text-font-weight",null);
        a_modelstyle.JiBX_access_store_textFontWeight_1_0(a_string);
        a_string = ctx.parseElementText(null,"text-font-style",null);
        a_modelstyle.JiBX_access_store_textFontStyle_1_0(a_string);
        a_string = ctx.parseElementText(null,"text-subtitle-color",null);
        a_modelstyle.JiBX_access_store_textSubtitleColor_1_0(a_string);
        a_string = ctx.parseElementText(null,"text-subtitle-font-size",null);
        a_modelstyle.JiBX_access_store_textSubtitleFontSize_1_0(a_string);
        a_string = ctx.parseElementText(null,"text-subtitle-font-weight",null);
        a_modelstyle.JiBX_access_store_textSubtitleFontWeight_1_0(a_string);
        a_string = ctx.parseElementText(null,"text-subtitle-font-style",null);
        a_modelstyle.JiBX_access_store_textSubtitleFontStyle_1_0(a_string);
        a_string = ctx.parseElementText(null,"icon-color",null);
        a_modelstyle.JiBX_access_store_iconColor_1_0(a_string);
        // Pops the style pushed at the start; every push in this class is paired with one
        // popObject so the context's object stack stays balanced for the enclosing element.
        ctx.popObject();
        return a_modelstyle;
    }

    /**
     * Writes each non-null style property as a child element in the same order the reader expects,
     * so the output can be read back by the unmarshal method above. Null properties produce no
     * element, which the reader turns back into null.
     */
    public static void JiBX_binding_marshal_1_0( ModelStyle a_modelstyle, MarshallingContext ctx ) throws JiBXException {
        ctx.pushObject(a_modelstyle);
        MarshallingContext mCtx = ctx;
        // Each test skips a null property; for example a style with only marginTop set to 8 writes
        // a single margin-top element with text "8" and nothing else.
        if(a_modelstyle.JiBX_access_load_marginTop_1_0()!=null)
            mCtx = mCtx.element(0, "margin-top", a_modelstyle.JiBX_access_load_marginTop_1_0().toString());
        if(a_modelstyle.JiBX_access_load_marginBottom_1_0()!=null)
            mCtx = mCtx.element(0, "margin-bottom", a_modelstyle.JiBX_access_load_marginBottom_1_0().toString());
        if(a_modelstyle.JiBX_access_load_marginRight_1_0()!=null)
            mCtx = mCtx.element(0, "margin-right", a_modelstyle.JiBX_access_load_marginRight_1_0().toString());
        if(a_modelstyle.JiBX_access_load_marginLeft_1_0()!=null)
            mCtx = mCtx.element(0, "margin-left", a_modelstyle.JiBX_access_load_marginLeft_1_0().toString());
        if(a_modelstyle.JiBX_access_load_radiusTopRight_1_0()!=null)
            mCtx = mCtx.element(0, "radius-top-right", a_modelstyle.JiBX_access_load_radiusTopRight_1_0().toString());
        if(a_modelstyle.JiBX_access_load_radiusTopLeft_1_0()!=null)
            mCtx = mCtx.element(0, "radius-top-left", a_modelstyle.JiBX_access_load_radiusTopLeft_1_0().toString());
        if(a_modelstyle.JiBX_access_load_radiusBottomRight_1_0()!=null)
            mCtx = mCtx.element(0, "radius-bottom-right", a_modelstyle.JiBX_access_load_radiusBottomRight_1_0().toString());
        if(a_modelstyle.JiBX_access_load_radiusBottomLeft_1_0()!=null)
            mCtx = mCtx.element(0, "radius-bottom-left", a_modelstyle.JiBX_access_load_radiusBottomLeft_1_0().toString());
        // The Boolean is written through Utility.serializeBoolean, so a stored TRUE becomes the
        // text "true".
        if(a_modelstyle.JiBX_access_load_mobileHidden_1_0()!=null)
            mCtx = mCtx.element(0, "mobile-hidden", Utility.serializeBoolean(a_modelstyle.JiBX_access_load_mobileHidden_1_0()));
        if(a_modelstyle.JiBX_access_load_borderColor_1_0()!=null)
            mCtx = mCtx.element(0, "border-color", a_modelstyle.JiBX_access_load_borderColor_1_0());
        if(a_modelstyle.JiBX_access_load_borderSize_1_0()!=null)
            mCtx = mCtx.element(0, "border-size", a_modelstyle.JiBX_access_load_borderSize_1_0());
        if(a_modelstyle.JiBX_access_load_boxShadow_1_0()!=null)
            mCtx = mCtx.element(0, "box-shadow", a_modelstyle.JiBX_access_load_boxShadow_1_0());
        if(a_modelstyle.JiBX_access_load_backgroundColor_1_0()!=null)
            mCtx = mCtx.element(0, "background-color", a_modelstyle.JiBX_access_load_backgroundColor_1_0());
        if(a_modelstyle.JiBX_access_load_backgroundImage_1_0()!=null)
            mCtx = mCtx.element(0, "background-image", a_modelstyle.JiBX_access_load_backgroundImage_1_0());
        if(a_modelstyle.JiBX_access_load_backgroundEffect_1_0()!=null)
            mCtx = mCtx.element(0, "background-effect", a_modelstyle.JiBX_access_load_backgroundEffect_1_0());
        if(a_modelstyle.JiBX_access_load_backgroundPosition_1_0()!=null)
            mCtx = mCtx.element(0, "background-position", a_modelstyle.JiBX_access_load_backgroundPosition_1_0());
        if(a_modelstyle.JiBX_access_load_backgroundSize_1_0()!=null)
            mCtx = mCtx.element(0, "background-size", a_modelstyle.JiBX_access_load_backgroundSize_1_0());
        if(a_modelstyle.JiBX_access_load_backgroundRepeat_1_0()!=null)
            mCtx = mCtx.element(0, "background-repeat", a_modelstyle.JiBX_access_load_backgroundRepeat_1_0());
        if(a_modelstyle.JiBX_access_load_backgroundAttachment_1_0()!=null)
            mCtx = mCtx.element(0, "background-attachment", a_modelstyle.JiBX_access_load_backgroundAttachment_1_0());
        if(a_modelstyle.JiBX_access_load_textTitleColor_1_0()!=null)
            mCtx = mCtx.element(0, "text-title-color", a_modelstyle.JiBX_access_load_textTitleColor_1_0());
        if(a_modelstyle.JiBX_access_load_textTitleFontSize_1_0()!=null)
            mCtx = mCtx.element(0, "text-title-font-size", a_modelstyle.JiBX_access_load_textTitleFontSize_1_0());
        if(a_modelstyle.JiBX_access_load_textTitleFontWeight_1_0()!=null)
            mCtx = mCtx.element(0, "text-title-font-weight", a_modelstyle.JiBX_access_load_textTitleFontWeight_1_0());
        if(a_modelstyle.JiBX_access_load_textTitleFontStyle_1_0()!=null)
            mCtx = mCtx.element(0, "text-title-font-style", a_modelstyle.JiBX_access_load_textTitleFontStyle_1_0());
        if(a_modelstyle.JiBX_access_load_textHeaderColor_1_0()!=null)
            mCtx = mCtx.element(0, "text-header-color", a_modelstyle.JiBX_access_load_textHeaderColor_1_0());
        if(a_modelstyle.JiBX_access_load_textHeaderFontSize_1_0()!=null)
            mCtx = mCtx.element(0, "text-header-font-size", a_modelstyle.JiBX_access_load_textHeaderFontSize_1_0());
        if(a_modelstyle.JiBX_access_load_textHeaderFontWeight_1_0()!=null)
            mCtx = mCtx.element(0, "text-header-font-weight", a_modelstyle.JiBX_access_load_textHeaderFontWeight_1_0());
        if(a_modelstyle.JiBX_access_load_textHeaderFontStyle_1_0()!=null)
            mCtx = mCtx.element(0, "text-header-font-style", a_modelstyle.JiBX_access_load_textHeaderFontStyle_1_0());
        if(a_modelstyle.JiBX_access_load_textColor_1_0()!=null)
            mCtx = mCtx.element(0, "text-color", a_modelstyle.JiBX_access_load_textColor_1_0());
        if(a_modelstyle.JiBX_access_load_textFontSize_1_0()!=null)
            mCtx = mCtx.element(0, "text-font-size", a_modelstyle.JiBX_access_load_textFontSize_1_0());
        if(a_modelstyle.JiBX_access_load_textFontWeight_1_0()!=null)
            mCtx = mCtx.element(0, "text-font-weight", a_modelstyle.JiBX_access_load_textFontWeight_1_0());
        if(a_modelstyle.JiBX_access_load_textFontStyle_1_0()!=null)
            mCtx = mCtx.element(0, "text-font-style", a_modelstyle.JiBX_access_load_textFontStyle_1_0());
        if(a_modelstyle.JiBX_access_load_textSubtitleColor_1_0()!=null)
            mCtx = mCtx.element(0, "text-subtitle-color", a_modelstyle.JiBX_access_load_textSubtitleColor_1_0());
        if(a_modelstyle.JiBX_access_load_textSubtitleFontSize_1_0()!=null)
            mCtx = mCtx.element(0, "text-subtitle-font-size", a_modelstyle.JiBX_access_load_textSubtitleFontSize_1_0());
        if(a_modelstyle.JiBX_access_load_textSubtitleFontWeight_1_0()!=null)
            mCtx = mCtx.element(0, "text-subtitle-font-weight", a_modelstyle.JiBX_access_load_textSubtitleFontWeight_1_0());
        if(a_modelstyle.JiBX_access_load_textSubtitleFontStyle_1_0()!=null)
            mCtx = mCtx.element(0, "text-subtitle-font-style", a_modelstyle.JiBX_access_load_textSubtitleFontStyle_1_0());
        if(a_modelstyle.JiBX_access_load_iconColor_1_0()!=null)
            mCtx.element(0, "icon-color", a_modelstyle.JiBX_access_load_iconColor_1_0());
        ctx.popObject();
    }

    /**
     * Returns the given Preference or creates a new one, so preferences can be read into an
     * existing object.
     */
    public static Preference JiBX_binding_newinstance_1_1( Preference a_instance, UnmarshallingContext ctx ) throws JiBXException {
        Preference a_preference;
        if(a_instance==null) {
            a_preference = new Preference();
        } else {
            a_preference = a_instance;
        }
        return a_preference;
    }

    /**
     * Supplies the list that holds a preference's string values: the existing one when present,
     * otherwise a fresh list from the JiBX Utility factory.
     */
    public static List JiBX_binding_newinstance_1_2( List a_instance, UnmarshallingContext ctx ) throws JiBXException {
        List a_list;
        if(a_instance==null) {
            a_list = Utility.arrayListFactory();
        } else {
            a_list = a_instance;
        }
        return a_list;
    }

    /**
     * Appends one String per consecutive value element; the loop stops at the first sibling that
     * is not a value element, so an empty sequence leaves the list unchanged.
     */
    public static List JiBX_binding_unmarshal_1_2( List a_list, UnmarshallingContext ctx ) throws JiBXException {
        ctx.pushTrackedObject(a_list);
        while(ctx.isAt(null, "value")) {
            // New values are added to whatever the list already holds, because the list passed in
            // may be the preference's existing one.
            a_list.add(ctx.parseElementText(null,"value"));
        }
        ctx.popObject();
        return a_list;
    }

    /**
     * Reads a preference as a required name, zero or more value elements and an optional read-only
     * flag, in that order.
     */
    public static Preference JiBX_binding_unmarshal_1_3( Preference a_preference, UnmarshallingContext ctx ) throws JiBXException {
        ctx.pushTrackedObject(a_preference);
        // This form of parseElementText has no default, so a preference without a name element
        // fails the whole read.
        String a_string = ctx.parseElementText(null,"name");
        a_preference.JiBX_access_store_name_1_0(a_string);
        // The value list is taken from the preference, filled, and stored back, so a preference
        // that already held values ends up with the old ones followed by the new ones.
        a_preference.JiBX_access_store_values_1_0(JiBX_binding_unmarshal_1_2(JiBX_binding_newinstance_1_2(a_preference.JiBX_access_load_values_1_0(),ctx),ctx));
        // read-only defaults to false when absent, matching the writer, which emits it only when
        // true.
        a_preference.JiBX_access_store_readOnly_1_0(ctx.parseElementBoolean(null,"read-only",false));
        ctx.popObject();
        return a_preference;
    }

    /**
     * Writes each list entry as a value element in list order; entries are cast to String, so a
     * non-String entry fails with a ClassCastException.
     */
    public static void JiBX_binding_marshal_1_3( List a_list, MarshallingContext ctx ) throws JiBXException {
        ctx.pushObject(a_list);
        MarshallingContext mCtx = ctx;
        // An empty list writes nothing, which the reader reads back as an empty list.
        for(Iterator iter = a_list.iterator();iter.hasNext();) {
            String a_string = (String)iter.next();
            mCtx = mCtx.element(0, "value", a_string);
        }
        ctx.popObject();
    }

    /**
     * Writes name, the value elements, then read-only, the same order the reader consumes them.
     */
    public static void JiBX_binding_marshal_1_4( Preference a_preference, MarshallingContext ctx ) throws JiBXException {
        ctx.pushObject(a_preference);
        MarshallingContext mCtx = ctx;
        // The name is written unconditionally, since the reader treats it as required.
        mCtx = mCtx.element(0, "name", a_preference.JiBX_access_load_name_1_0());
        List a_list = a_preference.JiBX_access_load_values_1_0();
        // Values go through the context directly; element calls return the same context, so mixing
        // ctx and mCtx does not change where output goes.
        JiBX_binding_marshal_1_3(a_list,ctx);
        boolean a_boolean = a_preference.JiBX_access_load_readOnly_1_0();
        // Only true is written; for example readOnly false produces no element and reads back as
        // false through the default.
        if(a_boolean)
            mCtx.element(0, "read-only", Utility.serializeBoolean(a_boolean));
        ctx.popObject();
    }

    /**
     * Returns the given grid Cell or creates a new one.
     */
    public static Cell JiBX_binding_newinstance_1_4( Cell a_instance, UnmarshallingContext ctx ) throws JiBXException {
        Cell a_cell;
        if(a_instance==null) {
            a_cell = new Cell();
        } else {
            a_cell = a_instance;
        }
        return a_cell;
    }

    /**
     * Reads the start-tag attributes of a grid cell; id, cssClass and profiles default to null
     * when missing.
     */
    public static Cell JiBX_binding_unmarshalAttr_1_4( Cell a_cell, UnmarshallingContext ctx ) throws JiBXException {
        ctx.pushTrackedObject(a_cell);
        String a_string = ctx.attributeText(null,"id",null);
        a_cell.JiBX_access_store_id_3_0(a_string);
        // col-span and row-span default to 1, so a cell without them spans one column and one row;
        // for example col-span="3" stores 3 and a missing row-span stores 1.
        int a_int = ctx.attributeInt(null,"col-span",1);
        a_cell.JiBX_access_store_colSpan_3_0(a_int);
        int a_int2 = ctx.attributeInt(null,"row-span",1);
        a_cell.JiBX_access_store_rowSpan_3_0(a_int2);
        String a_string2 = ctx.attributeText(null,"cssClass",null);
        a_cell.JiBX_access_store_cssClass_3_0(a_string2);
        String a_string3 = ctx.attributeText(null,"profiles",null);
        a_cell.JiBX_access_store_profiles_3_0(a_string3);
        ctx.popObject();
        return a_cell;
    }

    /**
     * Shared by every child list in this class: returns the object's existing ArrayList, or a new
     * empty one when the object has none yet, so later readers append to it.
     */
    public static ArrayList JiBX_binding_newinstance_1_5( ArrayList a_instance, UnmarshallingContext ctx ) throws JiBXException {
        ArrayList a_arraylist;
        if(a_instance==null) {
            a_arraylist = new ArrayList();
        } else {
            a_arraylist = a_instance;
        }
        return a_arraylist;
    }

    /**
     * Appends one PortletApplication per consecutive element the PortletApplication unmarshaller
     * recognises, and stops at the first element it does not recognise.
     */
    public static ArrayList JiBX_binding_unmarshal_1_5( ArrayList a_arraylist, UnmarshallingContext ctx ) throws JiBXException {
        ctx.pushTrackedObject(a_arraylist);
        while(ctx.getUnmarshaller("org.welvelix.portal.config.serialize.PortletApplication").isPresent(ctx)) {
            // Passing null asks the registered unmarshaller to create a new PortletApplication for
            // each element.
            a_arraylist.add(ctx.getUnmarshaller("org.welvelix.portal.config.serialize.PortletApplication").unmarshal(null,ctx));
        }
        ctx.popObject();
        return a_arraylist;
    }

    /**
     * Reads a grid cell's content: optional access permissions, optional style, then portlet
     * children.
     */
    public static Cell JiBX_binding_unmarshal_1_6( Cell a_cell, UnmarshallingContext ctx ) throws JiBXException {
        ctx.pushObject(a_cell);
        // A missing access-permissions element yields "Everyone", which is then converted to the
        // permissions array, so a cell with no such element gets the same permissions as one that
        // states "Everyone" explicitly.
        String a_string = ctx.parseElementText(null,"access-permissions","Everyone") ;
        a_cell.JiBX_access_store_accessPermissions_3_0(a_string==null ? null : JibxArraySerialize.deserializePermissions(a_string));
        ModelStyle a_modelstyle;
        // The style is optional; when no ModelStyle element is next, the cell's style is set to
        // null rather than kept.
        if(!ctx.getUnmarshaller("org.welvelix.portal.config.model.ModelStyle").isPresent(ctx)) {
            a_modelstyle = null;
        } else {
            // When a style element is present the cell's current style is handed to the
            // unmarshaller, which may fill that object instead of creating one.
            ModelStyle a_modelstyle2 = a_cell.JiBX_access_load_cssStyle_3_0();
            a_modelstyle = (ModelStyle)ctx.getUnmarshaller("org.welvelix.portal.config.model.ModelStyle").unmarshal(a_modelstyle2,ctx);
        }
        a_cell.JiBX_access_store_cssStyle_3_0(a_modelstyle);
        // Children are read into the cell's existing list, or a new one, and the result is stored
        // back on the cell.
        a_cell.JiBX_access_store_children_3_0(JiBX_binding_unmarshal_1_5(JiBX_binding_newinstance_1_5(a_cell.JiBX_access_load_children_3_0(),ctx),ctx));
        ctx.popObject();
        return a_cell;
    }

    /**
     * Writes the cell's start-tag attributes, leaving out null strings and spans equal to their
     * default.
     */
    public static void JiBX_binding_marshalAttr_1_6( Cell a_cell, MarshallingContext ctx ) throws JiBXException {
        ctx.pushObject(a_cell);
        MarshallingContext mCtx = ctx;
        if(a_cell.JiBX_access_load_id_3_0()!=null)
            mCtx = mCtx.attribute(0,"id",a_cell.JiBX_access_load_id_3_0());
        int a_int = a_cell.JiBX_access_load_colSpan_3_0();
        // A span of 1 is omitted; for example colSpan 2 writes col-span="2", while colSpan 1
        // writes nothing and is read back as 1 by the attribute reader.
        if(a_int!=1)
            mCtx = mCtx.attribute(0,"col-span",Utility.serializeInt(a_int));
        int a_int2 = a_cell.JiBX_access_load_rowSpan_3_0();
        if(a_int2!=1)
            mCtx = mCtx.attribute(0,"row-span",Utility.serializeInt(a_int2));
        if(a_cell.JiBX_access_load_cssClass_3_0()!=null)
            mCtx = mCtx.attribute(0,"cssClass",a_cell.JiBX_access_load_cssClass_3_0());
        if(a_cell.JiBX_access_load_profiles_3_0()!=null)
            mCtx.attribute(0,"profiles",a_cell.JiBX_access_load_profiles_3_0());
        ctx.popObject();
    }

    /**
     * Writes each child through the PortletApplication marshaller in list order, and throws a
     * JiBXException naming the class for any other item.
     */
    public static void JiBX_binding_marshal_1_6( ArrayList a_arraylist, MarshallingContext ctx ) throws JiBXException {
        ctx.pushObject(a_arraylist);
        // The counter starts at -1 and is incremented before the comparison, so for a list of size
        // 3 the body runs with i = 0, 1 and 2, and an empty list runs it zero times.
        int i=-1,len=a_arraylist.size();
        while(++i-len<0) {
            Object obj = a_arraylist.get(i);
            if(obj instanceof PortletApplication) {
                PortletApplication a_portletapplication = (PortletApplication)obj;
                ctx.getMarshaller("org.welvelix.portal.config.serialize.PortletApplication").marshal(a_portletapplication,ctx);
            } else {
                // A null entry is reported with the name "NULL" instead of a class name.
                String className = obj!=null?obj.getClass().getName():"NULL";
                throw new JiBXException(new StringBuffer().append("Collection item of type ").append(className).append(" has no binding defined").toString());
            }
        }
        ctx.popObject();
    }

    /**
     * Writes the cell's content in reader order: access permissions, style, then children.
     */
    public static void JiBX_binding_marshal_1_7( Cell a_cell, MarshallingContext ctx ) throws JiBXException {
        ctx.pushObject(a_cell);
        MarshallingContext mCtx = ctx;
        // Permissions are serialised to text first and written only when the text is not
        // "Everyone", since the reader supplies "Everyone" when the element is absent.
        if(a_cell.JiBX_access_load_accessPermissions_3_0()!=null) {
        	String access = JibxArraySerialize.serializePermissions(a_cell.JiBX_access_load_accessPermissions_3_0());
        	if(!Utility.isEqual(access, "Everyone"))
        		mCtx.element(0, "access-permissions", access);
        }
        // A null style writes nothing, which the reader reads back as null.
        if(a_cell.JiBX_access_load_cssStyle_3_0()!=null) {
            ModelStyle a_modelstyle = a_cell.JiBX_access_load_cssStyle_3_0();
            ctx.getMarshaller("org.welvelix.portal.config.model.ModelStyle").marshal(a_modelstyle,ctx);
        }
        // Children go through the portlet-only list writer, matching the portlet-only list reader
        // used for cells.
        ArrayList a_list = a_cell.JiBX_access_load_children_3_0();
        JiBX_binding_marshal_1_6(a_list,ctx);
        ctx.popObject();
    }

    /**
     * Returns the given Column or creates a new one.
     */
    public static Column JiBX_binding_newinstance_1_7( Column a_instance, UnmarshallingContext ctx ) throws JiBXException {
        Column a_column;
        if(a_instance==null) {
            a_column = new Column();
        } else {
            a_column = a_instance;
        }
        return a_column;
    }

    /**
     * Reads a flex column's start-tag attributes; unlike grid cells it has no row-span.
     */
    public static Column JiBX_binding_unmarshalAttr_1_7( Column a_column, UnmarshallingContext ctx ) throws JiBXException {
        ctx.pushTrackedObject(a_column);
        String a_string = ctx.attributeText(null,"id",null);
        a_column.JiBX_access_store_id_3_0(a_string);
        // A column's col-span defaults to 0, not 1 as for grid cells; for example a column without
        // the attribute stores 0.
        int a_int = ctx.attributeInt(null,"col-span",0);
        a_column.JiBX_access_store_colSpan_3_0(a_int);
        String a_string2 = ctx.attributeText(null,"cssClass",null);
        a_column.JiBX_access_store_cssClass_3_0(a_string2);
        String a_string3 = ctx.attributeText(null,"profiles",null);
        a_column.JiBX_access_store_profiles_3_0(a_string3);
        ctx.popObject();
        return a_column;
    }

    /**
     * Reads a column's children, where each next element may be a portlet or a Container, in any
     * mix; the PortletApplication unmarshaller is tried first, and the loop ends when neither
     * recognises the next element.
     */
    public static ArrayList JiBX_binding_unmarshal_1_8( ArrayList a_arraylist, UnmarshallingContext ctx ) throws JiBXException {
        ctx.pushTrackedObject(a_arraylist);
        while(true) {
            if(ctx.getUnmarshaller("org.welvelix.portal.config.serialize.PortletApplication").isPresent(ctx)) {
                a_arraylist.add(ctx.getUnmarshaller("org.welvelix.portal.config.serialize.PortletApplication").unmarshal(null,ctx));
                continue;
            } else {
                if(ctx.getUnmarshaller("org.welvelix.portal.config.model.Container").isPresent(ctx)) {
                    a_arraylist.add(ctx.getUnmarshaller("org.welvelix.portal.config.model.Container").unmarshal(null,ctx));
                    continue;
                } else {
                    break;
                }
            }
        }
        ctx.popObject();
        return a_arraylist;
    }

    /**
     * Reads a column's content: optional access permissions then its mixed children; columns carry
     * no style element.
     */
    public static Column JiBX_binding_unmarshal_1_9( Column a_column, UnmarshallingContext ctx ) throws JiBXException {
        ctx.pushObject(a_column);
        // A missing access-permissions element stands for "Everyone", as for cells.
        String a_string = ctx.parseElementText(null,"access-permissions","Everyone") ;
        a_column.JiBX_access_store_accessPermissions_3_0(a_string==null ? null : JibxArraySerialize.deserializePermissions(a_string));
        a_column.JiBX_access_store_children_3_0(JiBX_binding_unmarshal_1_8(JiBX_binding_newinstance_1_5(a_column.JiBX_access_load_children_3_0(),ctx),ctx));
        ctx.popObject();
        return a_column;
    }

    /**
     * Writes the column's start-tag attributes, omitting null strings and a zero span.
     */
    public static void JiBX_binding_marshalAttr_1_9( Column a_column, MarshallingContext ctx ) throws JiBXException {
        ctx.pushObject(a_column);
        MarshallingContext mCtx = ctx;
        if(a_column.JiBX_access_load_id_3_0()!=null)
            mCtx = mCtx.attribute(0,"id",a_column.JiBX_access_load_id_3_0());
        int a_int = a_column.JiBX_access_load_colSpan_3_0();
        // A zero span is left out; for example colSpan 4 writes col-span="4", while 0 writes
        // nothing and reads back as 0.
        if(a_int!=0)
            mCtx = mCtx.attribute(0,"col-span",Utility.serializeInt(a_int));
        if(a_column.JiBX_access_load_cssClass_3_0()!=null)
            mCtx = mCtx.attribute(0,"cssClass",a_column.JiBX_access_load_cssClass_3_0());
        if(a_column.JiBX_access_load_profiles_3_0()!=null)
            mCtx.attribute(0,"profiles",a_column.JiBX_access_load_profiles_3_0());
        ctx.popObject();
    }

    /**
     * Writes each child with the marshaller matching its runtime type, portlet or Container,
     * preserving list order; any other type, or null, throws a JiBXException.
     */
    public static void JiBX_binding_marshal_1_9( ArrayList a_arraylist, MarshallingContext ctx ) throws JiBXException {
        ctx.pushObject(a_arraylist);
        int i=-1,len=a_arraylist.size();
        while(++i-len<0) {
            Object obj = a_arraylist.get(i);
            if(obj instanceof PortletApplication) {
                PortletApplication a_portletapplication = (PortletApplication)obj;
                ctx.getMarshaller("org.welvelix.portal.config.serialize.PortletApplication").marshal(a_portletapplication,ctx);
            } else if(obj instanceof Container) {
                Container a_container = (Container)obj;
                ctx.getMarshaller("org.welvelix.portal.config.model.Container").marshal(a_container,ctx);
            } else {
                String className = obj!=null?obj.getClass().getName():"NULL";
                throw new JiBXException(new StringBuffer().append("Collection item of type ").append(className).append(" has no binding defined").toString());
            }
        }
        ctx.popObject();
    }

    /**
     * Writes the column's permissions, unless they serialise to "Everyone", followed by its
     * children.
     */
    public static void JiBX_binding_marshal_1_10( Column a_column, MarshallingContext ctx ) throws JiBXException {
        ctx.pushObject(a_column);
        MarshallingContext mCtx = ctx;
        if(a_column.JiBX_access_load_accessPermissions_3_0()!=null) {
        	String access = JibxArraySerialize.serializePermissions(a_column.JiBX_access_load_accessPermissions_3_0());
        	if(!Utility.isEqual(access, "Everyone"))
        		mCtx.element(0, "access-permissions", access);
        }
        ArrayList a_list = a_column.JiBX_access_load_children_3_0();
        JiBX_binding_marshal_1_9(a_list,ctx);
        ctx.popObject();
    }

    /**
     * Returns the given BannerCell or creates a new one.
     */
    public static BannerCell JiBX_binding_newinstance_1_10( BannerCell a_instance, UnmarshallingContext ctx ) throws JiBXException {
        BannerCell a_bannercell;
        if(a_instance==null) {
            a_bannercell = new BannerCell();
        } else {
            a_bannercell = a_instance;
        }
        return a_bannercell;
    }

    /**
     * Reads a banner cell's start-tag attributes: id, width, horizontal and vertical alignment and
     * cssClass, all as text defaulting to null; banner cells have no profiles attribute.
     */
    public static BannerCell JiBX_binding_unmarshalAttr_1_10( BannerCell a_bannercell, UnmarshallingContext ctx ) throws JiBXException {
        ctx.pushTrackedObject(a_bannercell);
        String a_string = ctx.attributeText(null,"id",null);
        a_bannercell.JiBX_access_store_id_3_0(a_string);
        String a_string2 = ctx.attributeText(null,"width",null);
        a_bannercell.JiBX_access_store_width_3_0(a_string2);
        String a_string3 = ctx.attributeText(null,"h-align",null);
        a_bannercell.JiBX_access_store_hAlign_3_0(a_string3);
        String a_string4 = ctx.attributeText(null,"v-align",null);
        a_bannercell.JiBX_access_store_vAlign_3_0(a_string4);
        String a_string5 = ctx.attributeText(null,"cssClass",null);
        a_bannercell.JiBX_access_store_cssClass_3_0(a_string5);
        ctx.popObject();
        return a_bannercell;
    }

    /**
     * Reads a banner cell's content the same way as a grid cell: permissions defaulting to
     * "Everyone", an optional style, then portlet children through the portlet-only list reader.
     */
    public static BannerCell JiBX_binding_unmarshal_1_11( BannerCell a_bannercell, UnmarshallingContext ctx ) throws JiBXException {
        ctx.pushObject(a_bannercell);
        String a_string = ctx.parseElementText(null,"access-permissions","Everyone") ;
        a_bannercell.JiBX_access_store_accessPermissions_3_0(a_string==null ? null : JibxArraySerialize.deserializePermissions(a_string));
        ModelStyle a_modelstyle;
        if(!ctx.getUnmarshaller("org.welvelix.portal.config.model.ModelStyle").isPresent(ctx)) {
            a_modelstyle = null;
        } else {
            ModelStyle a_modelstyle2 = a_bannercell.JiBX_access_load_cssStyle_3_0();
            a_modelstyle = (ModelStyle)ctx.getUnmarshaller("org.welvelix.portal.config.model.ModelStyle").unmarshal(a_modelstyle2,ctx);
        }
        a_bannercell.JiBX_access_store_cssStyle_3_0(a_modelstyle);
        a_bannercell.JiBX_access_store_children_3_0(JiBX_binding_unmarshal_1_5(JiBX_binding_newinstance_1_5(a_bannercell.JiBX_access_load_children_3_0(),ctx),ctx));
        ctx.popObject();
        return a_bannercell;
    }

    /**
     * Writes the banner cell attributes that are not null, in the order id, width, h-align,
     * v-align, cssClass.
     */
    public static void JiBX_binding_marshalAttr_1_11( BannerCell a_bannercell, MarshallingContext ctx ) throws JiBXException {
        ctx.pushObject(a_bannercell);
        MarshallingContext mCtx = ctx;
        if(a_bannercell.JiBX_access_load_id_3_0()!=null)
            mCtx = mCtx.attribute(0,"id",a_bannercell.JiBX_access_load_id_3_0());
        if(a_bannercell.JiBX_access_load_width_3_0()!=null)
            mCtx = mCtx.attribute(0,"width",a_bannercell.JiBX_access_load_width_3_0());
        if(a_bannercell.JiBX_access_load_hAlign_3_0()!=null)
            mCtx = mCtx.attribute(0,"h-align",a_bannercell.JiBX_access_load_hAlign_3_0());
        if(a_bannercell.JiBX_access_load_vAlign_3_0()!=null)
            mCtx = mCtx.attribute(0,"v-align",a_bannercell.JiBX_access_load_vAlign_3_0());
        if(a_bannercell.JiBX_access_load_cssClass_3_0()!=null)
            mCtx.attribute(0,"cssClass",a_bannercell.JiBX_access_load_cssClass_3_0());
        ctx.popObject();
    }

    /**
     * Writes permissions unless they equal "Everyone", the style if set, and the portlet children
     * through the same list writer used for grid cells.
     */
    public static void JiBX_binding_marshal_1_11( BannerCell a_bannercell, MarshallingContext ctx ) throws JiBXException {
        ctx.pushObject(a_bannercell);
        MarshallingContext mCtx = ctx;
        if(a_bannercell.JiBX_access_load_accessPermissions_3_0()!=null) {
        	String access = JibxArraySerialize.serializePermissions(a_bannercell.JiBX_access_load_accessPermissions_3_0());
        	if(!Utility.isEqual(access, "Everyone"))
        		mCtx.element(0, "access-permissions", access);
        }
        if(a_bannercell.JiBX_access_load_cssStyle_3_0()!=null) {
            ModelStyle a_modelstyle = a_bannercell.JiBX_access_load_cssStyle_3_0();
            ctx.getMarshaller("org.welvelix.portal.config.model.ModelStyle").marshal(a_modelstyle,ctx);
        }
        ArrayList a_list = a_bannercell.JiBX_access_load_children_3_0();
        JiBX_binding_marshal_1_6(a_list,ctx);
        ctx.popObject();
    }

    /**
     * Returns the given SidebarCell or creates a new one.
     */
    public static SidebarCell JiBX_binding_newinstance_1_11( SidebarCell a_instance, UnmarshallingContext ctx ) throws JiBXException {
        SidebarCell a_sidebarcell;
        if(a_instance==null) {
            a_sidebarcell = new SidebarCell();
        } else {
            a_sidebarcell = a_instance;
        }
        return a_sidebarcell;
    }

    /**
     * Reads a sidebar cell's start-tag attributes id, width, cssClass and profiles, each
     * defaulting to null.
     */
    public static SidebarCell JiBX_binding_unmarshalAttr_1_11( SidebarCell a_sidebarcell, UnmarshallingContext ctx ) throws JiBXException {
        ctx.pushTrackedObject(a_sidebarcell);
        String a_string = ctx.attributeText(null,"id",null);
        a_sidebarcell.JiBX_access_store_id_3_0(a_string);
        String a_string2 = ctx.attributeText(null,"width",null);
        a_sidebarcell.JiBX_access_store_width_3_0(a_string2);
        String a_string3 = ctx.attributeText(null,"cssClass",null);
        a_sidebarcell.JiBX_access_store_cssClass_3_0(a_string3);
        String a_string4 = ctx.attributeText(null,"profiles",null);
        a_sidebarcell.JiBX_access_store_profiles_3_0(a_string4);
        ctx.popObject();
        return a_sidebarcell;
    }

    /**
     * Reads a sidebar cell's content: permissions defaulting to "Everyone", optional style, then
     * portlet children.
     */
    public static SidebarCell JiBX_binding_unmarshal_1_12( SidebarCell a_sidebarcell, UnmarshallingContext ctx ) throws JiBXException {
        ctx.pushObject(a_sidebarcell);
        String a_string = ctx.parseElementText(null,"access-permissions","Everyone") ;
        a_sidebarcell.JiBX_access_store_accessPermissions_3_0(a_string==null ? null : JibxArraySerialize.deserializePermissions(a_string));
        ModelStyle a_modelstyle;
        if(!ctx.getUnmarshaller("org.welvelix.portal.config.model.ModelStyle").isPresent(ctx)) {
            a_modelstyle = null;
        } else {
            ModelStyle a_modelstyle2 = a_sidebarcell.JiBX_access_load_cssStyle_3_0();
            a_modelstyle = (ModelStyle)ctx.getUnmarshaller("org.welvelix.portal.config.model.ModelStyle").unmarshal(a_modelstyle2,ctx);
        }
        a_sidebarcell.JiBX_access_store_cssStyle_3_0(a_modelstyle);
        a_sidebarcell.JiBX_access_store_children_3_0(JiBX_binding_unmarshal_1_5(JiBX_binding_newinstance_1_5(a_sidebarcell.JiBX_access_load_children_3_0(),ctx),ctx));
        ctx.popObject();
        return a_sidebarcell;
    }

    /**
     * Writes the sidebar cell attributes that are not null.
     */
    public static void JiBX_binding_marshalAttr_1_12( SidebarCell a_sidebarcell, MarshallingContext ctx ) throws JiBXException {
        ctx.pushObject(a_sidebarcell);
        MarshallingContext mCtx = ctx;
        if(a_sidebarcell.JiBX_access_load_id_3_0()!=null)
            mCtx = mCtx.attribute(0,"id",a_sidebarcell.JiBX_access_load_id_3_0());
        if(a_sidebarcell.JiBX_access_load_width_3_0()!=null)
            mCtx = mCtx.attribute(0,"width",a_sidebarcell.JiBX_access_load_width_3_0());
        if(a_sidebarcell.JiBX_access_load_cssClass_3_0()!=null)
            mCtx = mCtx.attribute(0,"cssClass",a_sidebarcell.JiBX_access_load_cssClass_3_0());
        if(a_sidebarcell.JiBX_access_load_profiles_3_0()!=null)
            mCtx.attribute(0,"profiles",a_sidebarcell.JiBX_access_load_profiles_3_0());
        ctx.popObject();
    }

    /**
     * Writes the sidebar cell's permissions unless they are "Everyone", its style if set, and its
     * portlet children.
     */
    public static void JiBX_binding_marshal_1_12( SidebarCell a_sidebarcell, MarshallingContext ctx ) throws JiBXException {
        ctx.pushObject(a_sidebarcell);
        MarshallingContext mCtx = ctx;
        if(a_sidebarcell.JiBX_access_load_accessPermissions_3_0()!=null) {
        	String access = JibxArraySerialize.serializePermissions(a_sidebarcell.JiBX_access_load_accessPermissions_3_0());
        	if(!Utility.isEqual(access, "Everyone"))
        		mCtx.element(0, "access-permissions", access);
        }
        if(a_sidebarcell.JiBX_access_load_cssStyle_3_0()!=null) {
            ModelStyle a_modelstyle = a_sidebarcell.JiBX_access_load_cssStyle_3_0();
            ctx.getMarshaller("org.welvelix.portal.config.model.ModelStyle").marshal(a_modelstyle,ctx);
        }
        ArrayList a_list = a_sidebarcell.JiBX_access_load_children_3_0();
        JiBX_binding_marshal_1_6(a_list,ctx);
        ctx.popObject();
    }

    /**
     * Returns the given GridSection or creates a new one.
     */
    public static GridSection JiBX_binding_newinstance_1_12( GridSection a_instance, UnmarshallingContext ctx ) throws JiBXException {
        GridSection a_gridsection;
        if(a_instance==null) {
            a_gridsection = new GridSection();
        } else {
            a_gridsection = a_instance;
        }
        return a_gridsection;
    }

    /**
     * Reads a grid section's start-tag attributes; the cols and rows counts default to 0 when
     * missing, for example cols="3" with no rows gives 3 and 0.
     */
    public static GridSection JiBX_binding_unmarshalAttr_1_12( GridSection a_gridsection, UnmarshallingContext ctx ) throws JiBXException {
        ctx.pushTrackedObject(a_gridsection);
        String a_string = ctx.attributeText(null,"id",null);
        a_gridsection.JiBX_access_store_id_3_0(a_string);
        int a_int = ctx.attributeInt(null,"cols",0);
        a_gridsection.JiBX_access_store_colsCount_3_0(a_int);
        int a_int2 = ctx.attributeInt(null,"rows",0);
        a_gridsection.JiBX_access_store_rowsCount_3_0(a_int2);
        String a_string2 = ctx.attributeText(null,"cssClass",null);
        a_gridsection.JiBX_access_store_cssClass_3_0(a_string2);
        String a_string3 = ctx.attributeText(null,"profiles",null);
        a_gridsection.JiBX_access_store_profiles_3_0(a_string3);
        ctx.popObject();
        return a_gridsection;
    }

    /**
     * Appends one grid Cell per consecutive element the Cell unmarshaller recognises, stopping at
     * the first other element.
     */
    public static ArrayList JiBX_binding_unmarshal_1_13( ArrayList a_arraylist, UnmarshallingContext ctx ) throws JiBXException {
        ctx.pushTrackedObject(a_arraylist);
        while(ctx.getUnmarshaller("org.welvelix.portal.config.serialize.model.Cell").isPresent(ctx)) {
            a_arraylist.add(ctx.getUnmarshaller("org.welvelix.portal.config.serialize.model.Cell").unmarshal(null,ctx));
        }
        ctx.popObject();
        return a_arraylist;
    }

    /**
     * Reads a grid section's content: permissions defaulting to "Everyone", optional style, then
     * its cells.
     */
    public static GridSection JiBX_binding_unmarshal_1_14( GridSection a_gridsection, UnmarshallingContext ctx ) throws JiBXException {
        ctx.pushObject(a_gridsection);
        String a_string = ctx.parseElementText(null,"access-permissions","Everyone") ;
        a_gridsection.JiBX_access_store_accessPermissions_3_0(a_string==null ? null : JibxArraySerialize.deserializePermissions(a_string));
        ModelStyle a_modelstyle;
        if(!ctx.getUnmarshaller("org.welvelix.portal.config.model.ModelStyle").isPresent(ctx)) {
            a_modelstyle = null;
        } else {
            ModelStyle a_modelstyle2 = a_gridsection.JiBX_access_load_cssStyle_3_0();
            a_modelstyle = (ModelStyle)ctx.getUnmarshaller("org.welvelix.portal.config.model.ModelStyle").unmarshal(a_modelstyle2,ctx);
        }
        a_gridsection.JiBX_access_store_cssStyle_3_0(a_modelstyle);
        // The cells are read with the Cell-only list reader, so portlets cannot appear directly
        // inside a grid section.
        a_gridsection.JiBX_access_store_children_3_0(JiBX_binding_unmarshal_1_13(JiBX_binding_newinstance_1_5(a_gridsection.JiBX_access_load_children_3_0(),ctx),ctx));
        ctx.popObject();
        return a_gridsection;
    }

    /**
     * Writes the grid section's attributes, omitting null strings and counts equal to 0.
     */
    public static void JiBX_binding_marshalAttr_1_14( GridSection a_gridsection, MarshallingContext ctx ) throws JiBXException {
        ctx.pushObject(a_gridsection);
        MarshallingContext mCtx = ctx;
        if(a_gridsection.JiBX_access_load_id_3_0()!=null)
            mCtx = mCtx.attribute(0,"id",a_gridsection.JiBX_access_load_id_3_0());
        int a_int = a_gridsection.JiBX_access_load_colsCount_3_0();
        if(a_int!=0)
            mCtx = mCtx.attribute(0,"cols",Utility.serializeInt(a_int));
        int a_int2 = a_gridsection.JiBX_access_load_rowsCount_3_0();
        if(a_int2!=0)
            mCtx = mCtx.attribute(0,"rows",Utility.serializeInt(a_int2));
        if(a_gridsection.JiBX_access_load_cssClass_3_0()!=null)
            mCtx = mCtx.attribute(0,"cssClass",a_gridsection.JiBX_access_load_cssClass_3_0());
        if(a_gridsection.JiBX_access_load_profiles_3_0()!=null)
            mCtx.attribute(0,"profiles",a_gridsection.JiBX_access_load_profiles_3_0());
        ctx.popObject();
    }

    /**
     * Writes each cell through the Cell marshaller and throws a JiBXException for any item that is
     * not a Cell.
     */
    public static void JiBX_binding_marshal_1_14( ArrayList a_arraylist, MarshallingContext ctx ) throws JiBXException {
        ctx.pushObject(a_arraylist);
        int i=-1,len=a_arraylist.size();
        while(++i-len<0) {
            Object obj = a_arraylist.get(i);
            if(obj instanceof Cell) {
                Cell a_cell = (Cell)obj;
                ctx.getMarshaller("org.welvelix.portal.config.serialize.model.Cell").marshal(a_cell,ctx);
            } else {
                String className = obj!=null?obj.getClass().getName():"NULL";
                throw new JiBXException(new StringBuffer().append("Collection item of type ").append(className).append(" has no binding defined").toString());
            }
        }
        ctx.popObject();
    }

    /**
     * Writes the grid section's permissions unless they are "Everyone", its style if set, and then
     * its cells.
     */
    public static void JiBX_binding_marshal_1_15( GridSection a_gridsection, MarshallingContext ctx ) throws JiBXException {
        ctx.pushObject(a_gridsection);
        MarshallingContext mCtx = ctx;
        if(a_gridsection.JiBX_access_load_accessPermissions_3_0()!=null) {
        	String access = JibxArraySerialize.serializePermissions(a_gridsection.JiBX_access_load_accessPermissions_3_0());
        	if(!Utility.isEqual(access, "Everyone"))
        		mCtx.element(0, "access-permissions", access);
        }
        if(a_gridsection.JiBX_access_load_cssStyle_3_0()!=null) {
            ModelStyle a_modelstyle = a_gridsection.JiBX_access_load_cssStyle_3_0();
            ctx.getMarshaller("org.welvelix.portal.config.model.ModelStyle").marshal(a_modelstyle,ctx);
        }
        ArrayList a_list = a_gridsection.JiBX_access_load_children_3_0();
        JiBX_binding_marshal_1_14(a_list,ctx);
        ctx.popObject();
    }

    /**
     * Returns the given FlexSection or creates a new one.
     */
    public static FlexSection JiBX_binding_newinstance_1_15( FlexSection a_instance, UnmarshallingContext ctx ) throws JiBXException {
        FlexSection a_flexsection;
        if(a_instance==null) {
            a_flexsection = new FlexSection();
        } else {
            a_flexsection = a_instance;
        }
        return a_flexsection;
    }

    /**
     * Reads a flex section's start-tag attributes; the two flags default to false when absent, and
     * the attribute names are read exactly as spelled here.
     */
    public static FlexSection JiBX_binding_unmarshalAttr_1_15( FlexSection a_flexsection, UnmarshallingContext ctx ) throws JiBXException {
        ctx.pushTrackedObject(a_flexsection);
        String a_string = ctx.attributeText(null,"id",null);
        a_flexsection.JiBX_access_store_id_3_0(a_string);
        String a_string2 = ctx.attributeText(null,"height",null);
        a_flexsection.JiBX_access_store_height_3_0(a_string2);
        String a_string3 = ctx.attributeText(null,"cssClass",null);
        a_flexsection.JiBX_access_store_cssClass_3_0(a_string3);
        // mobile-columns-style is stored through the mobileColumns access method.
        boolean a_boolean = ctx.attributeBoolean(null,"mobile-columns-style",false);
        a_flexsection.JiBX_access_store_mobileColumns_3_0(a_boolean);
        boolean a_boolean2 = ctx.attributeBoolean(null,"sticky-beahvior",false);
        a_flexsection.JiBX_access_store_stickyBeahvior_3_0(a_boolean2);
        String a_string4 = ctx.attributeText(null,"profiles",null);
        a_flexsection.JiBX_access_store_profiles_3_0(a_string4);
        ctx.popObject();
        return a_flexsection;
    }

    /**
     * Appends one Column per consecutive element the Column unmarshaller recognises.
     */
    public static ArrayList JiBX_binding_unmarshal_1_16( ArrayList a_arraylist, UnmarshallingContext ctx ) throws JiBXException {
        ctx.pushTrackedObject(a_arraylist);
        while(ctx.getUnmarshaller("org.welvelix.portal.config.serialize.model.Column").isPresent(ctx)) {
            a_arraylist.add(ctx.getUnmarshaller("org.welvelix.portal.config.serialize.model.Column").unmarshal(null,ctx));
        }
        ctx.popObject();
        return a_arraylist;
    }

    /**
     * Reads a flex section's content: permissions defaulting to "Everyone", optional style, then
     * its columns.
     */
    public static FlexSection JiBX_binding_unmarshal_1_17( FlexSection a_flexsection, UnmarshallingContext ctx ) throws JiBXException {
        ctx.pushObject(a_flexsection);
        String a_string = ctx.parseElementText(null,"access-permissions","Everyone") ;
        a_flexsection.JiBX_access_store_accessPermissions_3_0(a_string==null ? null : JibxArraySerialize.deserializePermissions(a_string));
        ModelStyle a_modelstyle;
        if(!ctx.getUnmarshaller("org.welvelix.portal.config.model.ModelStyle").isPresent(ctx)) {
            a_modelstyle = null;
        } else {
            ModelStyle a_modelstyle2 = a_flexsection.JiBX_access_load_cssStyle_3_0();
            a_modelstyle = (ModelStyle)ctx.getUnmarshaller("org.welvelix.portal.config.model.ModelStyle").unmarshal(a_modelstyle2,ctx);
        }
        a_flexsection.JiBX_access_store_cssStyle_3_0(a_modelstyle);
        a_flexsection.JiBX_access_store_children_3_0(JiBX_binding_unmarshal_1_16(JiBX_binding_newinstance_1_5(a_flexsection.JiBX_access_load_children_3_0(),ctx),ctx));
        ctx.popObject();
        return a_flexsection;
    }

    /**
     * Writes the flex section's attributes, omitting nulls and false flags.
     */
    public static void JiBX_binding_marshalAttr_1_17( FlexSection a_flexsection, MarshallingContext ctx ) throws JiBXException {
        ctx.pushObject(a_flexsection);
        MarshallingContext mCtx = ctx;
        if(a_flexsection.JiBX_access_load_id_3_0()!=null)
            mCtx = mCtx.attribute(0,"id",a_flexsection.JiBX_access_load_id_3_0());
        if(a_flexsection.JiBX_access_load_height_3_0()!=null)
            mCtx = mCtx.attribute(0,"height",a_flexsection.JiBX_access_load_height_3_0());
        if(a_flexsection.JiBX_access_load_cssClass_3_0()!=null)
            mCtx = mCtx.attribute(0,"cssClass",a_flexsection.JiBX_access_load_cssClass_3_0());
        boolean a_boolean = a_flexsection.JiBX_access_load_mobileColumns_3_0();
        // Only true flags are written; for example mobileColumns false produces no attribute and
        // reads back as false through the reader's default.
        if(a_boolean)
            mCtx = mCtx.attribute(0,"mobile-columns-style",Utility.serializeBoolean(a_boolean));
        boolean a_boolean2 = a_flexsection.JiBX_access_load_stickyBeahvior_3_0();
        if(a_boolean2)
            mCtx = mCtx.attribute(0,"sticky-beahvior",Utility.serializeBoolean(a_boolean2));
        if(a_flexsection.JiBX_access_load_profiles_3_0()!=null)
            mCtx.attribute(0,"profiles",a_flexsection.JiBX_access_load_profiles_3_0());
        ctx.popObject();
    }

    /**
     * Writes each column through the Column marshaller; any other item, or null, throws a
     * JiBXException naming its class.
     */
    public static void JiBX_binding_marshal_1_17( ArrayList a_arraylist, MarshallingContext ctx ) throws JiBXException {
        ctx.pushObject(a_arraylist);
        int i=-1,len=a_arraylist.size();
        while(++i-len<0) {
            Object obj = a_arraylist.get(i);
            if(obj instanceof Column) {
                Column a_column = (Column)obj;
                ctx.getMarshaller("org.welvelix.portal.config.serialize.model.Column").marshal(a_column,ctx);
            } else {
                String className = obj!=null?obj.getClass().getName():"NULL";
                throw new JiBXException(new StringBuffer().append("Collection item of type ").append(className).append(" has no binding defined").toString());
            }
        }
        ctx.popObject();
    }

    /**
     * Writes the flex section's permissions unless they are "Everyone", its style if set, then its
     * columns.
     */
    public static void JiBX_binding_marshal_1_18( FlexSection a_flexsection, MarshallingContext ctx ) throws JiBXException {
        ctx.pushObject(a_flexsection);
        MarshallingContext mCtx = ctx;
        if(a_flexsection.JiBX_access_load_accessPermissions_3_0()!=null) {
        	String access = JibxArraySerialize.serializePermissions(a_flexsection.JiBX_access_load_accessPermissions_3_0());
        	if(!Utility.isEqual(access, "Everyone"))
        		mCtx.element(0, "access-permissions", access);
        }
        if(a_flexsection.JiBX_access_load_cssStyle_3_0()!=null) {
            ModelStyle a_modelstyle = a_flexsection.JiBX_access_load_cssStyle_3_0();
            ctx.getMarshaller("org.welvelix.portal.config.model.ModelStyle").marshal(a_modelstyle,ctx);
        }
        ArrayList a_list = a_flexsection.JiBX_access_load_children_3_0();
        JiBX_binding_marshal_1_17(a_list,ctx);
        ctx.popObject();
    }

    /**
     * Returns the given BannerSection or creates a new one.
     */
    public static BannerSection JiBX_binding_newinstance_1_18( BannerSection a_instance, UnmarshallingContext ctx ) throws JiBXException {
        BannerSection a_bannersection;
        if(a_instance==null) {
            a_bannersection = new BannerSection();
        } else {
            a_bannersection = a_instance;
        }
        return a_bannersection;
    }

    /**
     * Reads a banner section's start-tag attributes; sticky-beahvior and top-bar are flags that
     * default to false.
     */
    public static BannerSection JiBX_binding_unmarshalAttr_1_18( BannerSection a_bannersection, UnmarshallingContext ctx ) throws JiBXException {
        ctx.pushTrackedObject(a_bannersection);
        String a_string = ctx.attributeText(null,"id",null);
        a_bannersection.JiBX_access_store_id_3_0(a_string);
        String a_string2 = ctx.attributeText(null,"height",null);
        a_bannersection.JiBX_access_store_height_3_0(a_string2);
        String a_string3 = ctx.attributeText(null,"cssClass",null);
        a_bannersection.JiBX_access_store_cssClass_3_0(a_string3);
        boolean a_boolean = ctx.attributeBoolean(null,"sticky-beahvior",false);
        a_bannersection.JiBX_access_store_stickyBeahvior_3_0(a_boolean);
        boolean a_boolean2 = ctx.attributeBoolean(null,"top-bar",false);
        a_bannersection.JiBX_access_store_topBar_3_0(a_boolean2);
        String a_string4 = ctx.attributeText(null,"profiles",null);
        a_bannersection.JiBX_access_store_profiles_3_0(a_string4);
        ctx.popObject();
        return a_bannersection;
    }

    /**
     * Appends one BannerCell per consecutive element the BannerCell unmarshaller recognises.
     */
    public static ArrayList JiBX_binding_unmarshal_1_19( ArrayList a_arraylist, UnmarshallingContext ctx ) throws JiBXException {
        ctx.pushTrackedObject(a_arraylist);
        while(ctx.getUnmarshaller("org.welvelix.portal.config.serialize.model.BannerCell").isPresent(ctx)) {
            a_arraylist.add(ctx.getUnmarshaller("org.welvelix.portal.config.serialize.model.BannerCell").unmarshal(null,ctx));
        }
        ctx.popObject();
        return a_arraylist;
    }

    /**
     * Reads a banner section's content: permissions defaulting to "Everyone", optional style, then
     * its banner cells.
     */
    public static BannerSection JiBX_binding_unmarshal_1_20( BannerSection a_bannersection, UnmarshallingContext ctx ) throws JiBXException {
        ctx.pushObject(a_bannersection);
        String a_string = ctx.parseElementText(null,"access-permissions","Everyone") ;
        a_bannersection.JiBX_access_store_accessPermissions_3_0(a_string==null ? null : JibxArraySerialize.deserializePermissions(a_string));
        ModelStyle a_modelstyle;
        if(!ctx.getUnmarshaller("org.welvelix.portal.config.model.ModelStyle").isPresent(ctx)) {
            a_modelstyle = null;
        } else {
            ModelStyle a_modelstyle2 = a_bannersection.JiBX_access_load_cssStyle_3_0();
            a_modelstyle = (ModelStyle)ctx.getUnmarshaller("org.welvelix.portal.config.model.ModelStyle").unmarshal(a_modelstyle2,ctx);
        }
        a_bannersection.JiBX_access_store_cssStyle_3_0(a_modelstyle);
        a_bannersection.JiBX_access_store_children_3_0(JiBX_binding_unmarshal_1_19(JiBX_binding_newinstance_1_5(a_bannersection.JiBX_access_load_children_3_0(),ctx),ctx));
        ctx.popObject();
        return a_bannersection;
    }

    /**
     * Writes the banner section's attributes, leaving out nulls and writing each flag only when it
     * is true.
     */
    public static void JiBX_binding_marshalAttr_1_20( BannerSection a_bannersection, MarshallingContext ctx ) throws JiBXException {
        ctx.pushObject(a_bannersection);
        MarshallingContext mCtx = ctx;
        if(a_bannersection.JiBX_access_load_id_3_0()!=null)
            mCtx = mCtx.attribute(0,"id",a_bannersection.JiBX_access_load_id_3_0());
        if(a_bannersection.JiBX_access_load_height_3_0()!=null)
            mCtx = mCtx.attribute(0,"height",a_bannersection.JiBX_access_load_height_3_0());
        if(a_bannersection.JiBX_access_load_cssClass_3_0()!=null)
            mCtx = mCtx.attribute(0,"cssClass",a_bannersection.JiBX_access_load_cssClass_3_0());
        boolean a_boolean = a_bannersection.JiBX_access_load_stickyBeahvior_3_0();
        if(a_boolean)
            mCtx = mCtx.attribute(0,"sticky-beahvior",Utility.serializeBoolean(a_boolean));
        boolean a_boolean2 = a_bannersection.JiBX_access_load_topBar_3_0();
        if(a_boolean2)
            mCtx = mCtx.attribute(0,"top-bar",Utility.serializeBoolean(a_boolean2));
        if(a_bannersection.JiBX_access_load_profiles_3_0()!=null)
            mCtx.attribute(0,"profiles",a_bannersection.JiBX_access_load_profiles_3_0());
        ctx.popObject();
    }

    /**
     * Unlike most list writers here, every item is cast to BannerCell with no type test, so an
     * item of another type fails with a ClassCastException rather than a JiBXException.
     */
    public static void JiBX_binding_marshal_1_20( ArrayList a_arraylist, MarshallingContext ctx ) throws JiBXException {
        ctx.pushObject(a_arraylist);
        int i=-1,len=a_arraylist.size();
        while(++i-len<0) {
            Object obj = a_arraylist.get(i);
            BannerCell a_bannercell = (BannerCell)obj;
            ctx.getMarshaller("org.welvelix.portal.config.serialize.model.BannerCell").marshal(a_bannercell,ctx);
        }
        ctx.popObject();
    }

    /**
     * Writes the banner section's permissions unless they are "Everyone", its style if set, then
     * its banner cells.
     */
    public static void JiBX_binding_marshal_1_21( BannerSection a_bannersection, MarshallingContext ctx ) throws JiBXException {
        ctx.pushObject(a_bannersection);
        MarshallingContext mCtx = ctx;
        if(a_bannersection.JiBX_access_load_accessPermissions_3_0()!=null) {
        	String access = JibxArraySerialize.serializePermissions(a_bannersection.JiBX_access_load_accessPermissions_3_0());
        	if(!Utility.isEqual(access, "Everyone"))
        		mCtx.element(0, "access-permissions", access);
        }
        if(a_bannersection.JiBX_access_load_cssStyle_3_0()!=null) {
            ModelStyle a_modelstyle = a_bannersection.JiBX_access_load_cssStyle_3_0();
            ctx.getMarshaller("org.welvelix.portal.config.model.ModelStyle").marshal(a_modelstyle,ctx);
        }
        ArrayList a_list = a_bannersection.JiBX_access_load_children_3_0();
        JiBX_binding_marshal_1_20(a_list,ctx);
        ctx.popObject();
    }

    /**
     * Returns the given SidebarSection or creates a new one.
     */
    public static SidebarSection JiBX_binding_newinstance_1_21( SidebarSection a_instance, UnmarshallingContext ctx ) throws JiBXException {
        SidebarSection a_sidebarsection;
        if(a_instance==null) {
            a_sidebarsection = new SidebarSection();
        } else {
            a_sidebarsection = a_instance;
        }
        return a_sidebarsection;
    }

    /**
     * Reads a sidebar section's start-tag attributes id, width, cssClass, the sticky flag
     * defaulting to false, and profiles.
     */
    public static SidebarSection JiBX_binding_unmarshalAttr_1_21( SidebarSection a_sidebarsection, UnmarshallingContext ctx ) throws JiBXException {
        ctx.pushTrackedObject(a_sidebarsection);
        String a_string = ctx.attributeText(null,"id",null);
        a_sidebarsection.JiBX_access_store_id_3_0(a_string);
        String a_string2 = ctx.attributeText(null,"width",null);
        a_sidebarsection.JiBX_access_store_width_3_0(a_string2);
        String a_string3 = ctx.attributeText(null,"cssClass",null);
        a_sidebarsection.JiBX_access_store_cssClass_3_0(a_string3);
        boolean a_boolean = ctx.attributeBoolean(null,"sticky-beahvior",false);
        a_sidebarsection.JiBX_access_store_stickyBeahvior_3_0(a_boolean);
        String a_string4 = ctx.attributeText(null,"profiles",null);
        a_sidebarsection.JiBX_access_store_profiles_3_0(a_string4);
        ctx.popObject();
        return a_sidebarsection;
    }

    /**
     * Appends one SidebarCell per consecutive element the SidebarCell unmarshaller recognises.
     */
    public static ArrayList JiBX_binding_unmarshal_1_22( ArrayList a_arraylist, UnmarshallingContext ctx ) throws JiBXException {
        ctx.pushTrackedObject(a_arraylist);
        while(ctx.getUnmarshaller("org.welvelix.portal.config.serialize.model.SidebarCell").isPresent(ctx)) {
            a_arraylist.add(ctx.getUnmarshaller("org.welvelix.portal.config.serialize.model.SidebarCell").unmarshal(null,ctx));
        }
        ctx.popObject();
        return a_arraylist;
    }

    /**
     * Reads a sidebar section's content: permissions defaulting to "Everyone", optional style,
     * then its sidebar cells.
     */
    public static SidebarSection JiBX_binding_unmarshal_1_23( SidebarSection a_sidebarsection, UnmarshallingContext ctx ) throws JiBXException {
        ctx.pushObject(a_sidebarsection);
        String a_string = ctx.parseElementText(null,"access-permissions","Everyone") ;
        a_sidebarsection.JiBX_access_store_accessPermissions_3_0(a_string==null ? null : JibxArraySerialize.deserializePermissions(a_string));
        ModelStyle a_modelstyle;
        if(!ctx.getUnmarshaller("org.welvelix.portal.config.model.ModelStyle").isPresent(ctx)) {
            a_modelstyle = null;
        } else {
            ModelStyle a_modelstyle2 = a_sidebarsection.JiBX_access_load_cssStyle_3_0();
            a_modelstyle = (ModelStyle)ctx.getUnmarshaller("org.welvelix.portal.config.model.ModelStyle").unmarshal(a_modelstyle2,ctx);
        }
        a_sidebarsection.JiBX_access_store_cssStyle_3_0(a_modelstyle);
        a_sidebarsection.JiBX_access_store_children_3_0(JiBX_binding_unmarshal_1_22(JiBX_binding_newinstance_1_5(a_sidebarsection.JiBX_access_load_children_3_0(),ctx),ctx));
        ctx.popObject();
        return a_sidebarsection;
    }

    /**
     * Writes the sidebar section's attributes, omitting nulls and writing the sticky flag only
     * when true.
     */
    public static void JiBX_binding_marshalAttr_1_23( SidebarSection a_sidebarsection, MarshallingContext ctx ) throws JiBXException {
        ctx.pushObject(a_sidebarsection);
        MarshallingContext mCtx = ctx;
        if(a_sidebarsection.JiBX_access_load_id_3_0()!=null)
            mCtx = mCtx.attribute(0,"id",a_sidebarsection.JiBX_access_load_id_3_0());
        if(a_sidebarsection.JiBX_access_load_width_3_0()!=null)
            mCtx = mCtx.attribute(0,"width",a_sidebarsection.JiBX_access_load_width_3_0());
        if(a_sidebarsection.JiBX_access_load_cssClass_3_0()!=null)
            mCtx = mCtx.attribute(0,"cssClass",a_sidebarsection.JiBX_access_load_cssClass_3_0());
        boolean a_boolean = a_sidebarsection.JiBX_access_load_stickyBeahvior_3_0();
        if(a_boolean)
            mCtx = mCtx.attribute(0,"sticky-beahvior",Utility.serializeBoolean(a_boolean));
        if(a_sidebarsection.JiBX_access_load_profiles_3_0()!=null)
            mCtx.attribute(0,"profiles",a_sidebarsection.JiBX_access_load_profiles_3_0());
        ctx.popObject();
    }

    /**
     * Every item is cast to SidebarCell with no type test, so any other type fails with a
     * ClassCastException.
     */
    public static void JiBX_binding_marshal_1_23( ArrayList a_arraylist, MarshallingContext ctx ) throws JiBXException {
        ctx.pushObject(a_arraylist);
        int i=-1,len=a_arraylist.size();
        while(++i-len<0) {
            Object obj = a_arraylist.get(i);
            SidebarCell a_sidebarcell = (SidebarCell)obj;
            ctx.getMarshaller("org.welvelix.portal.config.serialize.model.SidebarCell").marshal(a_sidebarcell,ctx);
        }
        ctx.popObject();
    }

    /**
     * Writes the sidebar section's permissions unless they are "Everyone", its style if set, then
     * its sidebar cells.
     */
    public static void JiBX_binding_marshal_1_24( SidebarSection a_sidebarsection, MarshallingContext ctx ) throws JiBXException {
        ctx.pushObject(a_sidebarsection);
        MarshallingContext mCtx = ctx;
        if(a_sidebarsection.JiBX_access_load_accessPermissions_3_0()!=null) {
        	String access = JibxArraySerialize.serializePermissions(a_sidebarsection.JiBX_access_load_accessPermissions_3_0());
        	if(!Utility.isEqual(access, "Everyone"))
        		mCtx.element(0, "access-permissions", access);
        }
        if(a_sidebarsection.JiBX_access_load_cssStyle_3_0()!=null) {
            ModelStyle a_modelstyle = a_sidebarsection.JiBX_access_load_cssStyle_3_0();
            ctx.getMarshaller("org.welvelix.portal.config.model.ModelStyle").marshal(a_modelstyle,ctx);
        }
        ArrayList a_list = a_sidebarsection.JiBX_access_load_children_3_0();
        JiBX_binding_marshal_1_23(a_list,ctx);
        ctx.popObject();
    }

    /**
     * Returns the given SiteLayout or creates a new one.
     */
    public static SiteLayout JiBX_binding_newinstance_1_24( SiteLayout a_instance, UnmarshallingContext ctx ) throws JiBXException {
        SiteLayout a_sitelayout;
        if(a_instance==null) {
            a_sitelayout = new SiteLayout();
        } else {
            a_sitelayout = a_instance;
        }
        return a_sitelayout;
    }

    /**
     * Reads the site layout's start-tag attributes; id, width and cssClass default to null.
     */
    public static SiteLayout JiBX_binding_unmarshalAttr_1_24( SiteLayout a_sitelayout, UnmarshallingContext ctx ) throws JiBXException {
        ctx.pushTrackedObject(a_sitelayout);
        String a_string = ctx.attributeText(null,"id",null);
        a_sitelayout.JiBX_access_store_id_3_0(a_string);
        // A missing template attribute yields the standard container template path, so every
        // layout ends up with a template value.
        String a_string2 = ctx.attributeText(null,"template","system:/groovy/portal/webui/container/UIContainer.gtmpl");
        a_sitelayout.JiBX_access_store_template_3_0(a_string2);
        String a_string3 = ctx.attributeText(null,"width",null);
        a_sitelayout.JiBX_access_store_width_3_0(a_string3);
        String a_string4 = ctx.attributeText(null,"cssClass",null);
        a_sitelayout.JiBX_access_store_cssClass_3_0(a_string4);
        ctx.popObject();
        return a_sitelayout;
    }

    /**
     * Reads the layout's children, which may mix SiteMiddleBody, SidebarSection, Container,
     * PageBody and PortletApplication elements in any order. The unmarshallers are tried in that
     * sequence for each element, the first that recognises it wins, and the loop ends when none
     * does.
     */
    public static ArrayList JiBX_binding_unmarshal_1_25( ArrayList a_arraylist, UnmarshallingContext ctx ) throws JiBXException {
        ctx.pushTrackedObject(a_arraylist);
        while(true) {
            if(ctx.getUnmarshaller("org.welvelix.portal.config.serialize.model.SiteMiddleBody").isPresent(ctx)) {
                a_arraylist.add(ctx.getUnmarshaller("org.welvelix.portal.config.serialize.model.SiteMiddleBody").unmarshal(null,ctx));
                continue;
            } else {
                if(ctx.getUnmarshaller("org.welvelix.portal.config.serialize.model.SidebarSection").isPresent(ctx)) {
                    a_arraylist.add(ctx.getUnmarshaller("org.welvelix.portal.config.serialize.model.SidebarSection").unmarshal(null,ctx));
                    continue;
                } else {
                    if(ctx.getUnmarshaller("org.welvelix.portal.config.model.Container").isPresent(ctx)) {
                        a_arraylist.add(ctx.getUnmarshaller("org.welvelix.portal.config.model.Container").unmarshal(null,ctx));
                        continue;
                    } else {
                        if(ctx.getUnmarshaller("org.welvelix.portal.config.model.PageBody").isPresent(ctx)) {
                            a_arraylist.add(ctx.getUnmarshaller("org.welvelix.portal.config.model.PageBody").unmarshal(null,ctx));
                            continue;
                        } else {
                            if(ctx.getUnmarshaller("org.welvelix.portal.config.serialize.PortletApplication").isPresent(ctx)) {
                                a_arraylist.add(ctx.getUnmarshaller("org.welvelix.portal.config.serialize.PortletApplication").unmarshal(null,ctx));
                                continue;
                            } else {
                                break;
                            }
                        }
                    }
                }
            }
        }
        ctx.popObject();
        return a_arraylist;
    }

    /**
     * Reads the layout's content: an optional style, then its mixed children; a layout has no
     * access-permissions element.
     */
    public static SiteLayout JiBX_binding_unmarshal_1_26( SiteLayout a_sitelayout, UnmarshallingContext ctx ) throws JiBXException {
        ctx.pushObject(a_sitelayout);
        ModelStyle a_modelstyle;
        if(!ctx.getUnmarshaller("org.welvelix.portal.config.model.ModelStyle").isPresent(ctx)) {
            a_modelstyle = null;
        } else {
            ModelStyle a_modelstyle2 = a_sitelayout.JiBX_access_load_cssStyle_3_0();
            a_modelstyle = (ModelStyle)ctx.getUnmarshaller("org.welvelix.portal.config.model.ModelStyle").unmarshal(a_modelstyle2,ctx);
        }
        a_sitelayout.JiBX_access_store_cssStyle_3_0(a_modelstyle);
        a_sitelayout.JiBX_access_store_children_3_0(JiBX_binding_unmarshal_1_25(JiBX_binding_newinstance_1_5(a_sitelayout.JiBX_access_load_children_3_0(),ctx),ctx));
        ctx.popObject();
        return a_sitelayout;
    }

    /**
     * Writes the layout's start-tag attributes, leaving out nulls and the standard template.
     */
    public static void JiBX_binding_marshalAttr_1_26( SiteLayout a_sitelayout, MarshallingContext ctx ) throws JiBXException {
        ctx.pushObject(a_sitelayout);
        MarshallingContext mCtx = ctx;
        if(a_sitelayout.JiBX_access_load_id_3_0()!=null)
            mCtx = mCtx.attribute(0,"id",a_sitelayout.JiBX_access_load_id_3_0());
        // the default template is not written out
        if(a_sitelayout.JiBX_access_load_template_3_0()!=null) {
        		// The template is compared with the same path the reader uses as its default; for
        		// example a layout still using that path writes no template attribute and is read
        		// back with the same value.
        		String template = a_sitelayout.JiBX_access_load_template_3_0();
        	if(!Utility.isEqual(template,
        			"system:/groovy/portal/webui/container/UIContainer.gtmpl"))
        	mCtx = mCtx.attribute(0,"template",a_sitelayout.JiBX_access_load_template_3_0());
        }
        if(a_sitelayout.JiBX_access_load_width_3_0()!=null)
            mCtx = mCtx.attribute(0,"width",a_sitelayout.JiBX_access_load_width_3_0());
        if(a_sitelayout.JiBX_access_load_cssClass_3_0()!=null)
            mCtx.attribute(0,"cssClass",a_sitelayout.JiBX_access_load_cssClass_3_0());
        ctx.popObject();
    }

    /**
     * Writes each child with the marshaller for its runtime type, tested in the same order as the
     * reader tries them; an unmatched item or null throws a JiBXException.
     */
    public static void JiBX_binding_marshal_1_26( ArrayList a_arraylist, MarshallingContext ctx ) throws JiBXException {
        ctx.pushObject(a_arraylist);
        int i=-1,len=a_arraylist.size();
        while(++i-len<0) {
            Object obj = a_arraylist.get(i);
            if(obj instanceof SiteMiddleBody) {
                SiteMiddleBody a_sitemiddlebody = (SiteMiddleBody)obj;
                ctx.getMarshaller("org.welvelix.portal.config.serialize.model.SiteMiddleBody").marshal(a_sitemiddlebody,ctx);
            } else if(obj instanceof SidebarSection) {
                SidebarSection a_sidebarsection = (SidebarSection)obj;
                ctx.getMarshaller("org.welvelix.portal.config.serialize.model.SidebarSection").marshal(a_sidebarsection,ctx);
            } else if(obj instanceof Container) {
                Container a_container = (Container)obj;
                ctx.getMarshaller("org.welvelix.portal.config.model.Container").marshal(a_container,ctx);
            } else if(obj instanceof PageBody) {
                PageBody a_pagebody = (PageBody)obj;
                ctx.getMarshaller("org.welvelix.portal.config.model.PageBody").marshal(a_pagebody,ctx);
            } else if(obj instanceof PortletApplication) {
                PortletApplication a_portletapplication = (PortletApplication)obj;
                ctx.getMarshaller("org.welvelix.portal.config.serialize.PortletApplication").marshal(a_portletapplication,ctx);
            } else {
                String className = obj!=null?obj.getClass().getName():"NULL";
                throw new JiBXException(new StringBuffer().append("Collection item of type ").append(className).append(" has no binding defined").toString());
            }
        }
        ctx.popObject();
    }

    /**
     * Writes the layout's style if set, then all its children through the mixed list writer.
     */
    public static void JiBX_binding_marshal_1_27( SiteLayout a_sitelayout, MarshallingContext ctx ) throws JiBXException {
        ctx.pushObject(a_sitelayout);
        if(a_sitelayout.JiBX_access_load_cssStyle_3_0()!=null) {
            ModelStyle a_modelstyle = a_sitelayout.JiBX_access_load_cssStyle_3_0();
            ctx.getMarshaller("org.welvelix.portal.config.model.ModelStyle").marshal(a_modelstyle,ctx);
        }
        ArrayList a_list = a_sitelayout.JiBX_access_load_children_3_0();
        JiBX_binding_marshal_1_26(a_list,ctx);
        ctx.popObject();
    }

    /**
     * Returns the given Container or creates a new one.
     */
    public static Container JiBX_binding_newinstance_1_27( Container a_instance, UnmarshallingContext ctx ) throws JiBXException {
        Container a_container;
        if(a_instance==null) {
            a_container = new Container();
        } else {
            a_container = a_instance;
        }
        return a_container;
    }

    /**
     * Reads a container's start-tag attributes straight into its fields rather than through access
     * methods; all default to null except template, which defaults to the standard container
     * template.
     */
    public static Container JiBX_binding_unmarshalAttr_1_27( Container a_container, UnmarshallingContext ctx ) throws JiBXException {
        ctx.pushTrackedObject(a_container);
        String a_string = ctx.attributeText(null,"id",null);
        a_container.id = a_string;
        String a_string2 = ctx.attributeText(null,"template","system:/groovy/portal/webui/container/UIContainer.gtmpl");
        a_container.template = a_string2;
        String a_string3 = ctx.attributeText(null,"width",null);
        a_container.width = a_string3;
        String a_string4 = ctx.attributeText(null,"height",null);
        a_container.height = a_string4;
        String a_string5 = ctx.attributeText(null,"cssClass",null);
        a_container.cssClass = a_string5;
        String a_string6 = ctx.attributeText(null,"profiles",null);
        a_container.profiles = a_string6;
        ctx.popObject();
        return a_container;
    }

    /**
     * Reads a container's children, which may mix GridSection, FlexSection, Container, PageBody,
     * SiteBody and PortletApplication elements. Each element is offered to those unmarshallers in
     * that order, so containers can nest inside containers; the loop ends at the first element
     * none of them recognises.
     */
    public static ArrayList JiBX_binding_unmarshal_1_28( ArrayList a_arraylist, UnmarshallingContext ctx ) throws JiBXException {
        ctx.pushTrackedObject(a_arraylist);
        while(true) {
            if(ctx.getUnmarshaller("org.welvelix.portal.config.serialize.model.GridSection").isPresent(ctx)) {
                a_arraylist.add(ctx.getUnmarshaller("org.welvelix.portal.config.serialize.model.GridSection").unmarshal(null,ctx));
                continue;
            } else {
                if(ctx.getUnmarshaller("org.welvelix.portal.config.serialize.model.FlexSection").isPresent(ctx)) {
                    a_arraylist.add(ctx.getUnmarshaller("org.welvelix.portal.config.serialize.model.FlexSection").unmarshal(null,ctx));
                    continue;
                } else {
                    if(ctx.getUnmarshaller("org.welvelix.portal.config.model.Container").isPresent(ctx)) {
                        a_arraylist.add(ctx.getUnmarshaller("org.welvelix.portal.config.model.Container").unmarshal(null,ctx));
                        continue;
                    } else {
                        if(ctx.getUnmarshaller("org.welvelix.portal.config.model.PageBody").isPresent(ctx)) {
                            a_arraylist.add(ctx.getUnmarshaller("org.welvelix.portal.config.model.PageBody").unmarshal(null,ctx));
                            continue;
                        } else {
                            if(ctx.getUnmarshaller("org.welvelix.portal.config.model.SiteBody").isPresent(ctx)) {
                                a_arraylist.add(ctx.getUnmarshaller("org.welvelix.portal.config.model.SiteBody").unmarshal(null,ctx));
                                continue;
                            } else {
                                if(ctx.getUnmarshaller("org.welvelix.portal.config.serialize.PortletApplication").isPresent(ctx)) {
                                    a_arraylist.add(ctx.getUnmarshaller("org.welvelix.portal.config.serialize.PortletApplication").unmarshal(null,ctx));
                                    continue;
                                } else {
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        ctx.popObject();
        return a_arraylist;
    }

    /**
     * Reads a container's content elements in fixed order: name, title, icon, access permissions,
     * factory id, description, optional style, then children. All are optional; a missing text
     * element leaves its field null, and missing permissions become "Everyone".
     */
    public static Container JiBX_binding_unmarshal_1_29( Container a_container, UnmarshallingContext ctx ) throws JiBXException {
        ctx.pushObject(a_container);
        String a_string = ctx.parseElementText(null,"name",null);
        a_container.name = a_string;
        String a_string2 = ctx.parseElementText(null,"title",null);
        a_container.title = a_string2;
        String a_string3 = ctx.parseElementText(null,"icon",null);
        a_container.icon = a_string3;
        String a_string4 = ctx.parseElementText(null,"access-permissions","Everyone") ;
        // The deserialised permissions are cast to String[] to fit the container's field type.
        a_container.accessPermissions = (String[])(a_string4==null ? null : JibxArraySerialize.deserializePermissions(a_string4));
        String a_string5 = ctx.parseElementText(null,"factory-id",null);
        a_container.factoryId = a_string5;
        String a_string6 = ctx.parseElementText(null,"description",null);
        a_container.description = a_string6;
        ModelStyle a_modelstyle;
        if(!ctx.getUnmarshaller("org.welvelix.portal.config.model.ModelStyle").isPresent(ctx)) {
            a_modelstyle = null;
        } else {
            ModelStyle a_modelstyle2 = a_container.cssStyle;
            a_modelstyle = (ModelStyle)ctx.getUnmarshaller("org.welvelix.portal.config.model.ModelStyle").unmarshal(a_modelstyle2,ctx);
        }
        a_container.cssStyle = a_modelstyle;
        // Children are appended to the container's existing list when it has one, otherwise to a
        // new list, and the result is assigned back.
        a_container.children = JiBX_binding_unmarshal_1_28(JiBX_binding_newinstance_1_5(a_container.children,ctx),ctx);
        ctx.popObject();
        return a_container;
    }

    /**
     * Writes the container's non-null attributes and leaves out a template equal to the standard
     * one, which the reader restores as its default.
     */
    public static void JiBX_binding_marshalAttr_1_29( Container a_container, MarshallingContext ctx ) throws JiBXException {
        ctx.pushObject(a_container);
        MarshallingContext mCtx = ctx;
        if(a_container.id!=null)
            mCtx = mCtx.attribute(0,"id",a_container.id);
        // the default template is not written out
        if(a_container.template!=null) {
        	String template = a_container.template;
        	if(!Utility.isEqual(template,
        			"system:/groovy/portal/webui/container/UIContainer.gtmpl"))
        	mCtx = mCtx.attribute(0,"template",a_container.template);
        }
        if(a_container.width!=null)
            mCtx = mCtx.attribute(0,"width",a_container.width);
        if(a_container.height!=null)
            mCtx = mCtx.attribute(0,"height",a_container.height);
        if(a_container.cssClass!=null)
            mCtx = mCtx.attribute(0,"cssClass",a_container.cssClass);
        if(a_container.profiles!=null)
            mCtx.attribute(0,"profiles",a_container.profiles);
        ctx.popObject();
    }

    /**
     * Writes each child with the marshaller for its runtime type, tested in the same order as the
     * reader; any unlisted type or null throws a JiBXException.
     */
    public static void JiBX_binding_marshal_1_29( ArrayList a_arraylist, MarshallingContext ctx ) throws JiBXException {
        ctx.pushObject(a_arraylist);
        int i=-1,len=a_arraylist.size();
        while(++i-len<0) {
            Object obj = a_arraylist.get(i);
            if(obj instanceof GridSection) {
                GridSection a_gridsection = (GridSection)obj;
                ctx.getMarshaller("org.welvelix.portal.config.serialize.model.GridSection").marshal(a_gridsection,ctx);
            } else if(obj instanceof FlexSection) {
                FlexSection a_flexsection = (FlexSection)obj;
                ctx.getMarshaller("org.welvelix.portal.config.serialize.model.FlexSection").marshal(a_flexsection,ctx);
            } else if(obj instanceof Container) {
                Container a_container = (Container)obj;
                ctx.getMarshaller("org.welvelix.portal.config.model.Container").marshal(a_container,ctx);
            } else if(obj instanceof PageBody) {
                PageBody a_pagebody = (PageBody)obj;
                ctx.getMarshaller("org.welvelix.portal.config.model.PageBody").marshal(a_pagebody,ctx);
            } else if(obj instanceof SiteBody) {
                SiteBody a_sitebody = (SiteBody)obj;
                ctx.getMarshaller("org.welvelix.portal.config.model.SiteBody").marshal(a_sitebody,ctx);
            } else if(obj instanceof PortletApplication) {
                PortletApplication a_portletapplication = (PortletApplication)obj;
                ctx.getMarshaller("org.welvelix.portal.config.serialize.PortletApplication").marshal(a_portletapplication,ctx);
            } else {
                String className = obj!=null?obj.getClass().getName():"NULL";
                throw new JiBXException(new StringBuffer().append("Collection item of type ").append(className).append(" has no binding defined").toString());
            }
        }
        ctx.popObject();
    }

    /**
     * Writes the container's content in the order the reader expects: name, title, icon,
     * permissions unless "Everyone", factory-id, description, style, children. Each null field is
     * skipped.
     */
    public static void JiBX_binding_marshal_1_30( Container a_container, MarshallingContext ctx ) throws JiBXException {
        ctx.pushObject(a_container);
        MarshallingContext mCtx = ctx;
        if(a_container.name!=null)
            mCtx = mCtx.element(0, "name", a_container.name);
        if(a_container.title!=null)
            mCtx = mCtx.element(0, "title", a_container.title);
        if(a_container.icon!=null)
            mCtx = mCtx.element(0, "icon", a_container.icon);
        if(a_container.accessPermissions!=null) {
        	String access = JibxArraySerialize.serializePermissions(a_container.accessPermissions);
        	if(!Utility.isEqual(access, "Everyone"))
        		mCtx.element(0, "access-permissions", access);
        }
        if(a_container.factoryId!=null)
            mCtx = mCtx.element(0, "factory-id", a_container.factoryId);
        if(a_container.description!=null)
            mCtx.element(0, "description", a_container.description);
        if(a_container.cssStyle!=null) {
            ModelStyle a_modelstyle = a_container.cssStyle;
            ctx.getMarshaller("org.welvelix.portal.config.model.ModelStyle").marshal(a_modelstyle,ctx);
        }
        ArrayList a_arraylist = a_container.children;
        JiBX_binding_marshal_1_29(a_arraylist,ctx);
        ctx.popObject();
    }

    /**
     * Returns the given SiteMiddleBody or creates a new one.
     */
    public static SiteMiddleBody JiBX_binding_newinstance_1_30( SiteMiddleBody a_instance, UnmarshallingContext ctx ) throws JiBXException {
        SiteMiddleBody a_sitemiddlebody;
        if(a_instance==null) {
            a_sitemiddlebody = new SiteMiddleBody();
        } else {
            a_sitemiddlebody = a_instance;
        }
        return a_sitemiddlebody;
    }

    /**
     * Reads the middle body's id and cssClass attributes, both defaulting to null.
     */
    public static SiteMiddleBody JiBX_binding_unmarshalAttr_1_30( SiteMiddleBody a_sitemiddlebody, UnmarshallingContext ctx ) throws JiBXException {
        ctx.pushTrackedObject(a_sitemiddlebody);
        String a_string = ctx.attributeText(null,"id",null);
        a_sitemiddlebody.JiBX_access_store_id_3_0(a_string);
        String a_string2 = ctx.attributeText(null,"cssClass",null);
        a_sitemiddlebody.JiBX_access_store_cssClass_3_0(a_string2);
        ctx.popObject();
        return a_sitemiddlebody;
    }

    /**
     * Reads the middle body's children, each a BannerSection or a SiteMiddleCenterBody, trying
     * BannerSection first, until neither matches.
     */
    public static ArrayList JiBX_binding_unmarshal_1_31( ArrayList a_arraylist, UnmarshallingContext ctx ) throws JiBXException {
        ctx.pushTrackedObject(a_arraylist);
        while(true) {
            if(ctx.getUnmarshaller("org.welvelix.portal.config.serialize.model.BannerSection").isPresent(ctx)) {
                a_arraylist.add(ctx.getUnmarshaller("org.welvelix.portal.config.serialize.model.BannerSection").unmarshal(null,ctx));
                continue;
            } else {
                if(ctx.getUnmarshaller("org.welvelix.portal.config.serialize.model.SiteMiddleCenterBody").isPresent(ctx)) {
                    a_arraylist.add(ctx.getUnmarshaller("org.welvelix.portal.config.serialize.model.SiteMiddleCenterBody").unmarshal(null,ctx));
                    continue;
                } else {
                    break;
                }
            }
        }
        ctx.popObject();
        return a_arraylist;
    }

    /**
     * Reads the middle body's content: an optional style followed by its children.
     */
    public static SiteMiddleBody JiBX_binding_unmarshal_1_32( SiteMiddleBody a_sitemiddlebody, UnmarshallingContext ctx ) throws JiBXException {
        ctx.pushObject(a_sitemiddlebody);
        ModelStyle a_modelstyle;
        if(!ctx.getUnmarshaller("org.welvelix.portal.config.model.ModelStyle").isPresent(ctx)) {
            a_modelstyle = null;
        } else {
            ModelStyle a_modelstyle2 = a_sitemiddlebody.JiBX_access_load_cssStyle_3_0();
            a_modelstyle = (ModelStyle)ctx.getUnmarshaller("org.welvelix.portal.config.model.ModelStyle").unmarshal(a_modelstyle2,ctx);
        }
        a_sitemiddlebody.JiBX_access_store_cssStyle_3_0(a_modelstyle);
        a_sitemiddlebody.JiBX_access_store_children_3_0(JiBX_binding_unmarshal_1_31(JiBX_binding_newinstance_1_5(a_sitemiddlebody.JiBX_access_load_children_3_0(),ctx),ctx));
        ctx.popObject();
        return a_sitemiddlebody;
    }

    /**
     * Writes the middle body's id and cssClass when they are not null.
     */
    public static void JiBX_binding_marshalAttr_1_32( SiteMiddleBody a_sitemiddlebody, MarshallingContext ctx ) throws JiBXException {
        ctx.pushObject(a_sitemiddlebody);
        MarshallingContext mCtx = ctx;
        if(a_sitemiddlebody.JiBX_access_load_id_3_0()!=null)
            mCtx = mCtx.attribute(0,"id",a_sitemiddlebody.JiBX_access_load_id_3_0());
        if(a_sitemiddlebody.JiBX_access_load_cssClass_3_0()!=null)
            mCtx.attribute(0,"cssClass",a_sitemiddlebody.JiBX_access_load_cssClass_3_0());
        ctx.popObject();
    }

    /**
     * Writes banner sections and centre bodies with their own marshallers and throws a
     * JiBXException for any other item.
     */
    public static void JiBX_binding_marshal_1_32( ArrayList a_arraylist, MarshallingContext ctx ) throws JiBXException {
        ctx.pushObject(a_arraylist);
        int i=-1,len=a_arraylist.size();
        while(++i-len<0) {
            Object obj = a_arraylist.get(i);
            if(obj instanceof BannerSection) {
                BannerSection a_bannersection = (BannerSection)obj;
                ctx.getMarshaller("org.welvelix.portal.config.serialize.model.BannerSection").marshal(a_bannersection,ctx);
            } else if(obj instanceof SiteMiddleCenterBody) {
                SiteMiddleCenterBody a_sitemiddlecenterbody = (SiteMiddleCenterBody)obj;
                ctx.getMarshaller("org.welvelix.portal.config.serialize.model.SiteMiddleCenterBody").marshal(a_sitemiddlecenterbody,ctx);
            } else {
                String className = obj!=null?obj.getClass().getName():"NULL";
                throw new JiBXException(new StringBuffer().append("Collection item of type ").append(className).append(" has no binding defined").toString());
            }
        }
        ctx.popObject();
    }

    /**
     * Writes the middle body's style if set, then its children.
     */
    public static void JiBX_binding_marshal_1_33( SiteMiddleBody a_sitemiddlebody, MarshallingContext ctx ) throws JiBXException {
        ctx.pushObject(a_sitemiddlebody);
        if(a_sitemiddlebody.JiBX_access_load_cssStyle_3_0()!=null) {
            ModelStyle a_modelstyle = a_sitemiddlebody.JiBX_access_load_cssStyle_3_0();
            ctx.getMarshaller("org.welvelix.portal.config.model.ModelStyle").marshal(a_modelstyle,ctx);
        }
        ArrayList a_list = a_sitemiddlebody.JiBX_access_load_children_3_0();
        JiBX_binding_marshal_1_32(a_list,ctx);
        ctx.popObject();
    }

    /**
     * Returns the given SiteMiddleCenterBody or creates a new one.
     */
    public static SiteMiddleCenterBody JiBX_binding_newinstance_1_33( SiteMiddleCenterBody a_instance, UnmarshallingContext ctx ) throws JiBXException {
        SiteMiddleCenterBody a_sitemiddlecenterbody;
        if(a_instance==null) {
            a_sitemiddlecenterbody = new SiteMiddleCenterBody();
        } else {
            a_sitemiddlecenterbody = a_instance;
        }
        return a_sitemiddlecenterbody;
    }

    /**
     * Reads the centre body's id and cssClass attributes, both defaulting to null.
     */
    public static SiteMiddleCenterBody JiBX_binding_unmarshalAttr_1_33( SiteMiddleCenterBody a_sitemiddlecenterbody, UnmarshallingContext ctx ) throws JiBXException {
        ctx.pushTrackedObject(a_sitemiddlecenterbody);
        String a_string = ctx.attributeText(null,"id",null);
        a_sitemiddlecenterbody.JiBX_access_store_id_3_0(a_string);
        String a_string2 = ctx.attributeText(null,"cssClass",null);
        a_sitemiddlecenterbody.JiBX_access_store_cssClass_3_0(a_string2);
        ctx.popObject();
        return a_sitemiddlecenterbody;
    }

    /**
     * Reads the centre body's children, each a SidebarSection or a PageBody, trying SidebarSection
     * first, until neither matches.
     */
    public static ArrayList JiBX_binding_unmarshal_1_34( ArrayList a_arraylist, UnmarshallingContext ctx ) throws JiBXException {
        ctx.pushTrackedObject(a_arraylist);
        while(true) {
            if(ctx.getUnmarshaller("org.welvelix.portal.config.serialize.model.SidebarSection").isPresent(ctx)) {
                a_arraylist.add(ctx.getUnmarshaller("org.welvelix.portal.config.serialize.model.SidebarSection").unmarshal(null,ctx));
                continue;
            } else {
                if(ctx.getUnmarshaller("org.welvelix.portal.config.model.PageBody").isPresent(ctx)) {
                    a_arraylist.add(ctx.getUnmarshaller("org.welvelix.portal.config.model.PageBody").unmarshal(null,ctx));
                    continue;
                } else {
                    break;
                }
            }
        }
        ctx.popObject();
        return a_arraylist;
    }

    /**
     * Reads the centre body's content: an optional style followed by its children.
     */
    public static SiteMiddleCenterBody JiBX_binding_unmarshal_1_35( SiteMiddleCenterBody a_sitemiddlecenterbody, UnmarshallingContext ctx ) throws JiBXException {
        ctx.pushObject(a_sitemiddlecenterbody);
        ModelStyle a_modelstyle;
        if(!ctx.getUnmarshaller("org.welvelix.portal.config.model.ModelStyle").isPresent(ctx)) {
            a_modelstyle = null;
        } else {
            ModelStyle a_modelstyle2 = a_sitemiddlecenterbody.JiBX_access_load_cssStyle_3_0();
            a_modelstyle = (ModelStyle)ctx.getUnmarshaller("org.welvelix.portal.config.model.ModelStyle").unmarshal(a_modelstyle2,ctx);
        }
        a_sitemiddlecenterbody.JiBX_access_store_cssStyle_3_0(a_modelstyle);
        a_sitemiddlecenterbody.JiBX_access_store_children_3_0(JiBX_binding_unmarshal_1_34(JiBX_binding_newinstance_1_5(a_sitemiddlecenterbody.JiBX_access_load_children_3_0(),ctx),ctx));
        ctx.popObject();
        return a_sitemiddlecenterbody;
    }

    /**
     * Writes the centre body's id and cssClass when they are not null.
     */
    public static void JiBX_binding_marshalAttr_1_35( SiteMiddleCenterBody a_sitemiddlecenterbody, MarshallingContext ctx ) throws JiBXException {
        ctx.pushObject(a_sitemiddlecenterbody);
        MarshallingContext mCtx = ctx;
        if(a_sitemiddlecenterbody.JiBX_access_load_id_3_0()!=null)
            mCtx = mCtx.attribute(0,"id",a_sitemiddlecenterbody.JiBX_access_load_id_3_0());
        if(a_sitemiddlecenterbody.JiBX_access_load_cssClass_3_0()!=null)
            mCtx.attribute(0,"cssClass",a_sitemiddlecenterbody.JiBX_access_load_cssClass_3_0());
        ctx.popObject();
    }

    /**
     * Writes sidebar sections and page bodies with their own marshallers and throws a
     * JiBXException for any other item.
     */
    public static void JiBX_binding_marshal_1_35( ArrayList a_arraylist, MarshallingContext ctx ) throws JiBXException {
        ctx.pushObject(a_arraylist);
        int i=-1,len=a_arraylist.size();
        while(++i-len<0) {
            Object obj = a_arraylist.get(i);
            if(obj instanceof SidebarSection) {
                SidebarSection a_sidebarsection = (SidebarSection)obj;
                ctx.getMarshaller("org.welvelix.portal.config.serialize.model.SidebarSection").marshal(a_sidebarsection,ctx);
            } else if(obj instanceof PageBody) {
                PageBody a_pagebody = (PageBody)obj;
                ctx.getMarshaller("org.welvelix.portal.config.model.PageBody").marshal(a_pagebody,ctx);
            } else {
                String className = obj!=null?obj.getClass().getName():"NULL";
                throw new JiBXException(new StringBuffer().append("Collection item of type ").append(className).append(" has no binding defined").toString());
            }
        }
        ctx.popObject();
    }

    /**
     * Writes the centre body's style if set, then its children.
     */
    public static void JiBX_binding_marshal_1_36( SiteMiddleCenterBody a_sitemiddlecenterbody, MarshallingContext ctx ) throws JiBXException {
        ctx.pushObject(a_sitemiddlecenterbody);
        if(a_sitemiddlecenterbody.JiBX_access_load_cssStyle_3_0()!=null) {
            ModelStyle a_modelstyle = a_sitemiddlecenterbody.JiBX_access_load_cssStyle_3_0();
            ctx.getMarshaller("org.welvelix.portal.config.model.ModelStyle").marshal(a_modelstyle,ctx);
        }
        ArrayList a_list = a_sitemiddlecenterbody.JiBX_access_load_children_3_0();
        JiBX_binding_marshal_1_35(a_list,ctx);
        ctx.popObject();
    }

    /**
     * Returns the given Page or creates a new one.
     */
    public static Page JiBX_binding_newinstance_1_36( Page a_instance, UnmarshallingContext ctx ) throws JiBXException {
        Page a_page;
        if(a_instance==null) {
            a_page = new Page();
        } else {
            a_page = a_instance;
        }
        return a_page;
    }

    /**
     * A page's only start-tag attribute is profiles, stored directly in the field and null when
     * absent.
     */
    public static Page JiBX_binding_unmarshalAttr_1_36( Page a_page, UnmarshallingContext ctx ) throws JiBXException {
        ctx.pushTrackedObject(a_page);
        String a_string = ctx.attributeText(null,"profiles",null);
        a_page.profiles = a_string;
        ctx.popObject();
        return a_page;
    }

    /**
     * Reads a page's children, each a Container, PageBody or PortletApplication, trying them in
     * that order until none matches.
     */
    public static ArrayList JiBX_binding_unmarshal_1_37( ArrayList a_arraylist, UnmarshallingContext ctx ) throws JiBXException {
        ctx.pushTrackedObject(a_arraylist);
        while(true) {
            if(ctx.getUnmarshaller("org.welvelix.portal.config.model.Container").isPresent(ctx)) {
                a_arraylist.add(ctx.getUnmarshaller("org.welvelix.portal.config.model.Container").unmarshal(null,ctx));
                continue;
            } else {
                if(ctx.getUnmarshaller("org.welvelix.portal.config.model.PageBody").isPresent(ctx)) {
                    a_arraylist.add(ctx.getUnmarshaller("org.welvelix.portal.config.model.PageBody").unmarshal(null,ctx));
                    continue;
                } else {
                    if(ctx.getUnmarshaller("org.welvelix.portal.config.serialize.PortletApplication").isPresent(ctx)) {
                        a_arraylist.add(ctx.getUnmarshaller("org.welvelix.portal.config.serialize.PortletApplication").unmarshal(null,ctx));
                        continue;
                    } else {
                        break;
                    }
                }
            }
        }
        ctx.popObject();
        return a_arraylist;
    }

    /**
     * Reads a page's content; name is required, the other elements are optional and must come in
     * the order read below.
     */
    public static Page JiBX_binding_unmarshal_1_38( Page a_page, UnmarshallingContext ctx ) throws JiBXException {
        ctx.pushObject(a_page);
        // page-id, owner-type and owner-id elements are skipped
        while(ctx.isAt(null,"page-id")) {
            ctx.parsePastElement(null,"page-id");
        }
        while(ctx.isAt(null,"owner-type")) {
            ctx.parsePastElement(null,"owner-type");
        }
        while(ctx.isAt(null,"owner-id")) {
            ctx.parsePastElement(null,"owner-id");
        }
        // This parseElementText has no default, so a page without a name element fails to load.
        String a_string = ctx.parseElementText(null,"name");
        a_page.name = a_string;
        String a_string2 = ctx.parseElementText(null,"title",null);
        a_page.title = a_string2;
        String a_string3 = ctx.parseElementText(null,"factory-id",null);
        a_page.factoryId = a_string3;
        // A missing access-permissions element becomes "Everyone" before conversion, and the
        // result is cast to the field's String[] type.
        String a_string4 = ctx.parseElementText(null,"access-permissions","Everyone") ;
        a_page.accessPermissions = (String[])(a_string4==null ? null : JibxArraySerialize.deserializePermissions(a_string4));
        String a_string5 = ctx.parseElementText(null,"edit-permission",null);
        a_page.JiBX_access_store_editPermission_3_0(a_string5);
        // show-max-window and hide-shared-layout both default to false when absent.
        boolean a_boolean = ctx.parseElementBoolean(null,"show-max-window",false);
        a_page.JiBX_access_store_showMaxWindow_3_0(a_boolean);
        boolean a_boolean2 = ctx.parseElementBoolean(null,"hide-shared-layout",false);
        a_page.JiBX_access_store_hideSharedLayout_3_0(a_boolean2);
        ModelStyle a_modelstyle;
        if(!ctx.getUnmarshaller("org.welvelix.portal.config.model.ModelStyle").isPresent(ctx)) {
            a_modelstyle = null;
        } else {
            ModelStyle a_modelstyle2 = a_page.cssStyle;
            a_modelstyle = (ModelStyle)ctx.getUnmarshaller("org.welvelix.portal.config.model.ModelStyle").unmarshal(a_modelstyle2,ctx);
        }
        a_page.cssStyle = a_modelstyle;
        // Children are appended to the page's existing list or a new one, and assigned back to the
        // page.
        a_page.children = JiBX_binding_unmarshal_1_37(JiBX_binding_newinstance_1_5(a_page.children,ctx),ctx);
        ctx.popObject();
        return a_page;
    }

    /**
     * Writes the profiles attribute only when the page has profiles.
     */
    public static void JiBX_binding_marshalAttr_1_38( Page a_page, MarshallingContext ctx ) throws JiBXException {
        ctx.pushObject(a_page);
        MarshallingContext mCtx = ctx;
        if(a_page.profiles!=null)
            mCtx.attribute(0,"profiles",a_page.profiles);
        ctx.popObject();
    }

    /**
     * Writes each page child with the marshaller for its runtime type; any other item or null
     * throws a JiBXException.
     */
    public static void JiBX_binding_marshal_1_38( ArrayList a_arraylist, MarshallingContext ctx ) throws JiBXException {
        ctx.pushObject(a_arraylist);
        int i=-1,len=a_arraylist.size();
        while(++i-len<0) {
            Object obj = a_arraylist.get(i);
            if(obj instanceof Container) {
                Container a_container = (Container)obj;
                ctx.getMarshaller("org.welvelix.portal.config.model.Container").marshal(a_container,ctx);
            } else if(obj instanceof PageBody) {
                PageBody a_pagebody = (PageBody)obj;
                ctx.getMarshaller("org.welvelix.portal.config.model.PageBody").marshal(a_pagebody,ctx);
            } else if(obj instanceof PortletApplication) {
                PortletApplication a_portletapplication = (PortletApplication)obj;
                ctx.getMarshaller("org.welvelix.portal.config.serialize.PortletApplication").marshal(a_portletapplication,ctx);
            } else {
                String className = obj!=null?obj.getClass().getName():"NULL";
                throw new JiBXException(new StringBuffer().append("Collection item of type ").append(className).append(" has no binding defined").toString());
            }
        }
        ctx.popObject();
    }

    /**
     * Writes a page's content in reader order; optional values equal to their read default, such
     * as false flags or "Everyone" permissions, are left out.
     */
    public static void JiBX_binding_marshal_1_39( Page a_page, MarshallingContext ctx ) throws JiBXException {
        ctx.pushObject(a_page);
        MarshallingContext mCtx = ctx;
        // The name is always written because the reader requires it.
        mCtx = mCtx.element(0, "name", a_page.name);
        if(a_page.title!=null)
            mCtx = mCtx.element(0, "title", a_page.title);
        if(a_page.factoryId!=null)
            mCtx = mCtx.element(0, "factory-id", a_page.factoryId);
        if(a_page.accessPermissions!=null) {
        	String access = JibxArraySerialize.serializePermissions(a_page.accessPermissions);
        	if(!Utility.isEqual(access, "Everyone"))
        		mCtx = mCtx.element(0, "access-permissions", access);
        }
        if(a_page.JiBX_access_load_editPermission_3_0()!=null)
            mCtx = mCtx.element(0, "edit-permission", a_page.JiBX_access_load_editPermission_3_0());
        boolean a_boolean = a_page.JiBX_access_load_showMaxWindow_3_0();
        if(a_boolean)
            mCtx = mCtx.element(0, "show-max-window", Utility.serializeBoolean(a_boolean));
        boolean a_boolean2 = a_page.JiBX_access_load_hideSharedLayout_3_0();
        if(a_boolean2)
            mCtx.element(0, "hide-shared-layout", Utility.serializeBoolean(a_boolean2));
        if(a_page.cssStyle!=null) {
            ModelStyle a_modelstyle = a_page.cssStyle;
            ctx.getMarshaller("org.welvelix.portal.config.model.ModelStyle").marshal(a_modelstyle,ctx);
        }
        ArrayList a_arraylist = a_page.children;
        JiBX_binding_marshal_1_38(a_arraylist,ctx);
        ctx.popObject();
    }

    /**
     * Returns the given PageNode or creates a new one.
     */
    public static PageNode JiBX_binding_newinstance_1_39( PageNode a_instance, UnmarshallingContext ctx ) throws JiBXException {
        PageNode a_pagenode;
        if(a_instance==null) {
            a_pagenode = new PageNode();
        } else {
            a_pagenode = a_instance;
        }
        return a_pagenode;
    }

    /**
     * Returns the given label list, or a new empty one from I18NString.create when the node has
     * none.
     */
    public static I18NString JiBX_binding_newinstance_1_40( I18NString a_instance, UnmarshallingContext ctx ) throws JiBXException {
        I18NString a_i18nstring;
        if(a_instance==null) {
            a_i18nstring = I18NString.create();
        } else {
            a_i18nstring = (I18NString)a_instance;
        }
        return a_i18nstring;
    }

    /**
     * Appends one LocalizedString per consecutive element the LocalizedString unmarshaller
     * recognises; with no such elements the list stays as it was.
     */
    public static I18NString JiBX_binding_unmarshal_1_40( I18NString a_i18nstring, UnmarshallingContext ctx ) throws JiBXException {
        ctx.pushTrackedObject(a_i18nstring);
        while(ctx.getUnmarshaller("org.welvelix.portal.config.model.LocalizedString").isPresent(ctx)) {
            a_i18nstring.add((LocalizedString)ctx.getUnmarshaller("org.welvelix.portal.config.model.LocalizedString").unmarshal(null,ctx));
        }
        ctx.popObject();
        return a_i18nstring;
    }

    /**
     * Reports whether the next element is one the PageNode unmarshaller recognises; the node
     * reader uses it to decide whether a child node list exists at all.
     */
    public static boolean JiBX_binding_test_1_40( UnmarshallingContext ctx ) throws JiBXException {
        boolean a_boolean;
        a_boolean = ctx.getUnmarshaller("org.welvelix.portal.config.model.PageNode").isPresent(ctx);
        return a_boolean;
    }

    /**
     * Appends one PageNode per consecutive node element, so nodes nest to any depth through the
     * PageNode unmarshaller.
     */
    public static ArrayList JiBX_binding_unmarshal_1_41( ArrayList a_arraylist, UnmarshallingContext ctx ) throws JiBXException {
        ctx.pushTrackedObject(a_arraylist);
        while(ctx.getUnmarshaller("org.welvelix.portal.config.model.PageNode").isPresent(ctx)) {
            a_arraylist.add((PageNode)ctx.getUnmarshaller("org.welvelix.portal.config.model.PageNode").unmarshal(null,ctx));
        }
        ctx.popObject();
        return a_arraylist;
    }

    /**
     * Reads a navigation node: a required name, then labels, icon, publication dates, visibility,
     * page reference, insertion index and child nodes, in that order.
     */
    public static PageNode JiBX_binding_unmarshal_1_42( PageNode a_pagenode, UnmarshallingContext ctx ) throws JiBXException {
        ctx.pushTrackedObject(a_pagenode);
        String a_string = ctx.parseElementText(null,"name");
        a_pagenode.JiBX_access_store_name_2_0(a_string);
        // Labels are read into the node's existing label list, or a new one, and stored back.
        a_pagenode.JiBX_access_store_labels_2_0(JiBX_binding_unmarshal_1_40(JiBX_binding_newinstance_1_40(a_pagenode.JiBX_access_load_labels_2_0(),ctx),ctx));
        String a_string2 = ctx.parseElementText(null,"icon",null);
        a_pagenode.JiBX_access_store_icon_2_0(a_string2);
        String a_string3 = ctx.parseElementText(null,"start-publication-date",null) ;
        // Publication dates are parsed with Utility.deserializeDateTime; a missing element leaves
        // the date null.
        a_pagenode.JiBX_access_store_startPublicationDate_2_0(a_string3==null ? null : Utility.deserializeDateTime(a_string3));
        String a_string4 = ctx.parseElementText(null,"end-publication-date",null) ;
        a_pagenode.JiBX_access_store_endPublicationDate_2_0(a_string4==null ? null : Utility.deserializeDateTime(a_string4));
        // Visibility defaults to the name "DISPLAYED" when the element is absent, which is then
        // converted through Visibility.valueOf.
        String a_string5 = ctx.parseElementText(null,"visibility","DISPLAYED");
        a_pagenode.JiBX_access_store_visibility_2_0(a_string5==null ? null : Visibility.valueOf(a_string5));
        String a_string6 = ctx.parseElementText(null,"page-reference",null) ;
        a_pagenode.JiBX_access_store_pageReference_2_0(a_string6==null ? null : JibxStringSerialize.deserializeString(a_string6));
        // insertion-index defaults to -1 when absent and is stored as the node's order.
        int a_int = ctx.parseElementInt(null,"insertion-index",-1);
        a_pagenode.JiBX_access_store_order_2_0(a_int);
        // child nodes stay null when no child node element follows
        a_pagenode.setNodes((!JiBX_binding_test_1_40(ctx))?null:JiBX_binding_unmarshal_1_41(JiBX_binding_newinstance_1_5(a_pagenode.getNodes(),ctx),ctx));
        ctx.popObject();
        return a_pagenode;
    }

    /**
     * Writes each label through the LocalizedString marshaller; any other item or null throws a
     * JiBXException.
     */
    public static void JiBX_binding_marshal_1_42( I18NString a_i18nstring, MarshallingContext ctx ) throws JiBXException {
        ctx.pushObject(a_i18nstring);
        int i=-1,len=a_i18nstring.size();
        while(++i-len<0) {
            Object obj = a_i18nstring.get(i);
            if(obj instanceof LocalizedString) {
                LocalizedString a_localizedstring = (LocalizedString)obj;
                ctx.getMarshaller("org.welvelix.portal.config.model.LocalizedString").marshal(a_localizedstring,ctx);
            } else {
                String className = obj!=null?obj.getClass().getName():"NULL";
                throw new JiBXException(new StringBuffer().append("Collection item of type ").append(className).append(" has no binding defined").toString());
            }
        }
        ctx.popObject();
    }

    /**
     * Every item is cast to PageNode with no type test, so any other type fails with a
     * ClassCastException.
     */
    public static void JiBX_binding_marshal_1_43( ArrayList a_arraylist, MarshallingContext ctx ) throws JiBXException {
        ctx.pushObject(a_arraylist);
        int i=-1,len=a_arraylist.size();
        while(++i-len<0) {
            Object obj = a_arraylist.get(i);
            PageNode a_pagenode = (PageNode)obj;
            ctx.getMarshaller("org.welvelix.portal.config.model.PageNode").marshal(a_pagenode,ctx);
        }
        ctx.popObject();
    }

    /**
     * Writes a node's content in the order the reader expects, skipping null values and values
     * equal to the reader's defaults.
     */
    public static void JiBX_binding_marshal_1_44( PageNode a_pagenode, MarshallingContext ctx ) throws JiBXException {
        ctx.pushObject(a_pagenode);
        MarshallingContext mCtx = ctx;
        mCtx = mCtx.element(0, "name", a_pagenode.JiBX_access_load_name_2_0());
        // Labels are always passed to the label writer; an empty label list writes nothing.
        JiBX_binding_marshal_1_42(a_pagenode.JiBX_access_load_labels_2_0(),ctx);
        if(a_pagenode.JiBX_access_load_icon_2_0()!=null)
            mCtx = mCtx.element(0, "icon", a_pagenode.JiBX_access_load_icon_2_0());
        if(a_pagenode.JiBX_access_load_startPublicationDate_2_0()!=null)
            mCtx = mCtx.element(0, "start-publication-date", Utility.serializeDateTime(a_pagenode.JiBX_access_load_startPublicationDate_2_0()));
        if(a_pagenode.JiBX_access_load_endPublicationDate_2_0()!=null)
            mCtx = mCtx.element(0, "end-publication-date", Utility.serializeDateTime(a_pagenode.JiBX_access_load_endPublicationDate_2_0()));
        // The enum name is compared with "DISPLAYED"; for example a DISPLAYED node writes no
        // visibility element and reads back as DISPLAYED, while any other visibility writes its
        // name.
        if(a_pagenode.JiBX_access_load_visibility_2_0()!=null) {
        	String visibility = a_pagenode.JiBX_access_load_visibility_2_0().name();
        	if(!Utility.isEqual(visibility, "DISPLAYED"))
        		mCtx = mCtx.element(0, "visibility", visibility);
        }
        if(a_pagenode.JiBX_access_load_pageReference_2_0()!=null)
            mCtx = mCtx.element(0, "page-reference", a_pagenode.JiBX_access_load_pageReference_2_0());
        int a_int = a_pagenode.JiBX_access_load_order_2_0();
        // An order of -1 is omitted, matching the reader's default; for example order 2 writes
        // insertion-index 2.
        if(a_int!=-1)
            mCtx.element(0, "insertion-index", Utility.serializeInt(a_int));
        // Child nodes are written only when the list exists; a null list writes nothing, which the
        // reader turns back into null, while an empty list also writes nothing but reads back as
        // null.
        ArrayList then = a_pagenode.getNodes();
        if(then!=null)
            JiBX_binding_marshal_1_43(then,ctx);
        ctx.popObject();
    }

    /**
     * Returns the given PageBody or creates a new one.
     */
    public static PageBody JiBX_binding_newinstance_1_44( PageBody a_instance, UnmarshallingContext ctx ) throws JiBXException {
        PageBody a_pagebody;
        if(a_instance==null) {
            a_pagebody = new PageBody();
        } else {
            a_pagebody = a_instance;
        }
        return a_pagebody;
    }

    /**
     * A page body carries no attributes or content, so reading it only pushes and pops the object.
     */
    public static PageBody JiBX_binding_unmarshal_1_44( PageBody a_pagebody, UnmarshallingContext ctx ) throws JiBXException {
        ctx.pushTrackedObject(a_pagebody);
        ctx.popObject();
        return a_pagebody;
    }

    /**
     * Writing a page body adds no content of its own.
     */
    public static void JiBX_binding_marshal_1_45( PageBody a_pagebody, MarshallingContext ctx ) throws JiBXException {
        ctx.pushObject(a_pagebody);
        ctx.popObject();
    }

    /**
     * Returns the given SiteBody or creates a new one.
     */
    public static SiteBody JiBX_binding_newinstance_1_45( SiteBody a_instance, UnmarshallingContext ctx ) throws JiBXException {
        SiteBody a_sitebody;
        if(a_instance==null) {
            a_sitebody = new SiteBody();
        } else {
            a_sitebody = a_instance;
        }
        return a_sitebody;
    }

    /**
     * A site body, like a page body, has no attributes or content to read.
     */
    public static SiteBody JiBX_binding_unmarshal_1_45( SiteBody a_sitebody, UnmarshallingContext ctx ) throws JiBXException {
        ctx.pushTrackedObject(a_sitebody);
        ctx.popObject();
        return a_sitebody;
    }

    /**
     * Writing a site body adds no content of its own.
     */
    public static void JiBX_binding_marshal_1_46( SiteBody a_sitebody, MarshallingContext ctx ) throws JiBXException {
        ctx.pushObject(a_sitebody);
        ctx.popObject();
    }

    /**
     * Returns the given PortalConfig or creates a new one.
     */
    public static PortalConfig JiBX_binding_newinstance_1_46( PortalConfig a_instance, UnmarshallingContext ctx ) throws JiBXException {
        PortalConfig a_portalconfig;
        if(a_instance==null) {
            a_portalconfig = new PortalConfig();
        } else {
            a_portalconfig = a_instance;
        }
        return a_portalconfig;
    }

    /**
     * Reads the portal configuration's child elements in any order, rejecting duplicates and
     * requiring portal-name and locale. Elements not handled here end the loop and are left for
     * the caller.
     */
    public static PortalConfig JiBX_binding_unmarshal_1_46( PortalConfig a_portalconfig, UnmarshallingContext ctx ) throws JiBXException {
        ctx.pushTrackedObject(a_portalconfig);
        // remembers which elements were already read, in any order
        boolean[] JiBX_tracker_array = new boolean[11];
        // Each pass handles the one element the parser is on; for example locale followed by
        // portal-name sets flags 3 then 0 and both reads succeed.
        for(;;) {
            if(ctx.isAt(null,"portal-name")) {
                // A second element with a name already seen throws through throwNameException, so
                // each element may appear at most once.
                if(JiBX_tracker_array[0]) ctx.throwNameException("Duplicate element ",null,"portal-name");
                JiBX_tracker_array[0]=true;
                 String a_string = ctx.parseElementText(null,"portal-name");
                a_portalconfig.JiBX_access_store_name_2_0(a_string);
            } else if(ctx.isAt(null,"label")) {
                if(JiBX_tracker_array[1]) ctx.throwNameException("Duplicate element ",null,"label");
                JiBX_tracker_array[1]=true;
                 String a_string2 = ctx.parseElementText(null,"label");
                a_portalconfig.JiBX_access_store_label_2_0(a_string2);
            } else if(ctx.isAt(null,"description")) {
                if(JiBX_tracker_array[2]) ctx.throwNameException("Duplicate element ",null,"description");
                JiBX_tracker_array[2]=true;
                 String a_string3 = ctx.parseElementText(null,"description");
                a_portalconfig.JiBX_access_store_description_2_0(a_string3);
            } else if(ctx.isAt(null,"locale")) {
                if(JiBX_tracker_array[3]) ctx.throwNameException("Duplicate element ",null,"locale");
                JiBX_tracker_array[3]=true;
                 String a_string4 = ctx.parseElementText(null,"locale");
                a_portalconfig.JiBX_access_store_locale_2_0(a_string4);
            } else if(ctx.isAt(null,"access-permissions")) {
                if(JiBX_tracker_array[4]) ctx.throwNameException("Duplicate element ",null,"access-permissions");
                JiBX_tracker_array[4]=true;
                 // Unlike the nested types, a portal's access-permissions has no default here;
                 // when absent the field keeps whatever value the object already had.
                 String a_string5 = ctx.parseElementText(null,"access-permissions");
                a_portalconfig.JiBX_access_store_accessPermissions_2_0(a_string5==null ? null : (String[])JibxArraySerialize.deserializePermissions(a_string5));
            } else if(ctx.isAt(null,"edit-permission")) {
                if(JiBX_tracker_array[5]) ctx.throwNameException("Duplicate element ",null,"edit-permission");
                JiBX_tracker_array[5]=true;
                 String a_string6 = ctx.parseElementText(null,"edit-permission");
                a_portalconfig.JiBX_access_store_editPermission_2_0(a_string6);
            } else if(ctx.isAt(null,"skin")) {
                if(JiBX_tracker_array[6]) ctx.throwNameException("Duplicate element ",null,"skin");
                JiBX_tracker_array[6]=true;
                 String a_string7 = ctx.parseElementText(null,"skin");
                a_portalconfig.JiBX_access_store_skin_2_0(a_string7);
            } else if(ctx.isAt(null,"displayed")) {
                if(JiBX_tracker_array[7]) ctx.throwNameException("Duplicate element ",null,"displayed");
                JiBX_tracker_array[7]=true;
                 // displayed is read only when the element is present; otherwise the object's
                 // existing value is kept.
                 boolean a_boolean = ctx.parseElementBoolean(null,"displayed");
                a_portalconfig.JiBX_access_store_displayed_2_0(a_boolean);
            } else if(ctx.isAt(null,"display-order")) {
                if(JiBX_tracker_array[8]) ctx.throwNameException("Duplicate element ",null,"display-order");
                JiBX_tracker_array[8]=true;
                 int a_int = ctx.parseElementInt(null,"display-order");
                a_portalconfig.JiBX_access_store_displayOrder_2_0(a_int);
            } else if(ctx.getUnmarshaller("org.welvelix.portal.config.model.Properties").isPresent(ctx)) {
                if(JiBX_tracker_array[9]) ctx.throwNameException("Duplicate element ",null,"properties");
                JiBX_tracker_array[9]=true;
                Properties a_properties;
                if(!ctx.getUnmarshaller("org.welvelix.portal.config.model.Properties").isPresent(ctx)) {
                    a_properties = null;
                } else {
                    // The portal's existing Properties object is handed to the unmarshaller, which
                    // may fill it instead of creating a new one.
                    Properties a_properties2 = a_portalconfig.JiBX_access_load_properties_2_0();
                    a_properties = (Properties)ctx.getUnmarshaller("org.welvelix.portal.config.model.Properties").unmarshal(a_properties2, ctx);
                }
                a_portalconfig.JiBX_access_store_properties_2_0(a_properties);
            } else if(ctx.getUnmarshaller("org.welvelix.portal.config.serialize.model.SiteLayout").isPresent(ctx)) {
                if(JiBX_tracker_array[10]) ctx.throwNameException("Duplicate element ",null,"(unknown name, position 10 in binding structure)");
                JiBX_tracker_array[10]=true;
                SiteLayout a_sitelayout;
                if(!ctx.getUnmarshaller("org.welvelix.portal.config.serialize.model.SiteLayout").isPresent(ctx)) {
                    a_sitelayout = null;
                } else {
                    // The portal's existing layout is handed to the SiteLayout unmarshaller in the
                    // same way.
                    SiteLayout a_sitelayout2 = a_portalconfig.JiBX_access_load_portalLayout_2_0();
                    a_sitelayout = (SiteLayout)ctx.getUnmarshaller("org.welvelix.portal.config.serialize.model.SiteLayout").unmarshal(a_sitelayout2, ctx);
                }
                a_portalconfig.JiBX_access_store_portalLayout_2_0(a_sitelayout);
            } else {
                // The first element that matches no branch ends the loop, leaving the parser
                // positioned on it.
                break;
            }
        }
        // After the loop, a missing portal-name or locale throws a JiBXException naming the
        // element; every other element is optional.
        if(!JiBX_tracker_array[0]) ctx.throwNameException("Missing required element ",null,"portal-name");
        if(!JiBX_tracker_array[3]) ctx.throwNameException("Missing required element ",null,"locale");
        ctx.popObject();
        return a_portalconfig;
    }

    /**
     * Writes the portal configuration in a fixed order, which the reader accepts because it takes
     * its elements in any order.
     */
    public static void JiBX_binding_marshal_1_47( PortalConfig a_portalconfig, MarshallingContext ctx ) throws JiBXException {
        ctx.pushObject(a_portalconfig);
        MarshallingContext mCtx = ctx;
        // portal-name and locale are always written since the reader requires both.
        mCtx = mCtx.element(0, "portal-name", a_portalconfig.JiBX_access_load_name_2_0());
        // A null or empty label is left out; for example label "" writes nothing.
        if(a_portalconfig.JiBX_access_load_label_2_0()!=null) {
        	String label = a_portalconfig.JiBX_access_load_label_2_0();
        	if(!Utility.isEqual(label, ""))
        		mCtx = mCtx.element(0, "label", label);

        }
        if(a_portalconfig.JiBX_access_load_description_2_0()!=null) {
        	String description = a_portalconfig.JiBX_access_load_description_2_0();
        	if(!Utility.isEqual(description, ""))
        		mCtx = mCtx.element(0, "description", description);
        }
        mCtx = mCtx.element(0, "locale", a_portalconfig.JiBX_access_load_locale_2_0());
        // Permissions are written only when they serialise to something other than "Everyone".
        if(a_portalconfig.JiBX_access_load_accessPermissions_2_0()!=null) {
        	String access = JibxArraySerialize.serializePermissions(a_portalconfig.JiBX_access_load_accessPermissions_2_0());
        	if(!Utility.isEqual(access, "Everyone"))
        		mCtx.element(0, "access-permissions", access);
        }
        if(a_portalconfig.JiBX_access_load_editPermission_2_0()!=null)
            mCtx.element(0, "edit-permission", a_portalconfig.JiBX_access_load_editPermission_2_0());
        if(a_portalconfig.JiBX_access_load_skin_2_0()!=null)
            mCtx.element(0, "skin", a_portalconfig.JiBX_access_load_skin_2_0());
        // displayed is written only when false; for example a displayed portal writes no element,
        // so reading it back keeps the object's own default.
        boolean a_boolean = a_portalconfig.JiBX_access_load_displayed_2_0();
        if(!a_boolean)
            mCtx.element(0, "displayed", Utility.serializeBoolean(a_boolean));
        int a_int = a_portalconfig.JiBX_access_load_displayOrder_2_0();
        // A display order of 0 is left out.
        if(a_int!=0)
            mCtx.element(0, "display-order", Utility.serializeInt(a_int));
        if(a_portalconfig.JiBX_access_load_properties_2_0()!=null) {
            Properties a_properties = a_portalconfig.JiBX_access_load_properties_2_0();
            ctx.getMarshaller("org.welvelix.portal.config.model.Properties").marshal(a_properties,ctx);
        }
        if(a_portalconfig.JiBX_access_load_portalLayout_2_0()!=null) {
            SiteLayout a_sitelayout = a_portalconfig.JiBX_access_load_portalLayout_2_0();
            ctx.getMarshaller("org.welvelix.portal.config.serialize.model.SiteLayout").marshal(a_sitelayout,ctx);
        }
        ctx.popObject();
    }

    /**
     * Returns the given PageSet or creates a new one.
     */
    public static Page.PageSet JiBX_binding_newinstance_1_47( Page.PageSet a_instance, UnmarshallingContext ctx ) throws JiBXException {
        Page.PageSet a_pageset;
        if(a_instance==null) {
            a_pageset = new Page.PageSet();
        } else {
            a_pageset = a_instance;
        }
        return a_pageset;
    }

    /**
     * Appends one Page per consecutive element the Page unmarshaller recognises.
     */
    public static ArrayList JiBX_binding_unmarshal_1_48( ArrayList a_arraylist, UnmarshallingContext ctx ) throws JiBXException {
        ctx.pushTrackedObject(a_arraylist);
        while(ctx.getUnmarshaller("org.welvelix.portal.config.model.Page").isPresent(ctx)) {
            a_arraylist.add((Page)ctx.getUnmarshaller("org.welvelix.portal.config.model.Page").unmarshal(null,ctx));
        }
        ctx.popObject();
        return a_arraylist;
    }

    /**
     * Reads a page set as a plain sequence of pages into the set's existing list, or a new one,
     * and stores the list back.
     */
    public static Page.PageSet JiBX_binding_unmarshal_1_49( Page.PageSet a_pageset, UnmarshallingContext ctx ) throws JiBXException {
        ctx.pushTrackedObject(a_pageset);
        a_pageset.JiBX_access_store_pages_1_0(JiBX_binding_unmarshal_1_48(JiBX_binding_newinstance_1_5(a_pageset.JiBX_access_load_pages_1_0(),ctx),ctx));
        ctx.popObject();
        return a_pageset;
    }

    /**
     * Every item is cast to Page with no type test, so any other type fails with a
     * ClassCastException.
     */
    public static void JiBX_binding_marshal_1_49( ArrayList a_arraylist, MarshallingContext ctx ) throws JiBXException {
        ctx.pushObject(a_arraylist);
        int i=-1,len=a_arraylist.size();
        while(++i-len<0) {
            Object obj = a_arraylist.get(i);
            Page a_page = (Page)obj;
            ctx.getMarshaller("org.welvelix.portal.config.model.Page").marshal(a_page,ctx);
        }
        ctx.popObject();
    }

    /**
     * Writes the set's pages in list order; the set itself adds no elements of its own.
     */
    public static void JiBX_binding_marshal_1_50( Page.PageSet a_pageset, MarshallingContext ctx ) throws JiBXException {
        ctx.pushObject(a_pageset);
        ArrayList a_arraylist = a_pageset.JiBX_access_load_pages_1_0();
        JiBX_binding_marshal_1_49(a_arraylist,ctx);
        ctx.popObject();
    }

    /**
     * Returns the given PageNavigation or creates a new one.
     */
    public static PageNavigation JiBX_binding_newinstance_1_50( PageNavigation a_instance, UnmarshallingContext ctx ) throws JiBXException {
        PageNavigation a_pagenavigation;
        if(a_instance==null) {
            a_pagenavigation = new PageNavigation();
        } else {
            a_pagenavigation = a_instance;
        }
        return a_pagenavigation;
    }

    /**
     * Appends one NavigationFragment per consecutive element the NavigationFragment unmarshaller
     * recognises.
     */
    public static ArrayList JiBX_binding_unmarshal_1_51( ArrayList a_arraylist, UnmarshallingContext ctx ) throws JiBXException {
        ctx.pushTrackedObject(a_arraylist);
        while(ctx.getUnmarshaller("org.welvelix.portal.config.model.NavigationFragment").isPresent(ctx)) {
            a_arraylist.add(ctx.getUnmarshaller("org.welvelix.portal.config.model.NavigationFragment").unmarshal(null,ctx));
        }
        ctx.popObject();
        return a_arraylist;
    }

    /**
     * Reads a navigation: optional owner type and owner id, an optional priority, then its
     * fragments.
     */
    public static PageNavigation JiBX_binding_unmarshal_1_52( PageNavigation a_pagenavigation, UnmarshallingContext ctx ) throws JiBXException {
        ctx.pushTrackedObject(a_pagenavigation);
        String a_string = ctx.parseElementText(null,"owner-type",null);
        a_pagenavigation.JiBX_access_store_ownerType_1_0(a_string);
        String a_string2 = ctx.parseElementText(null,"owner-id",null);
        a_pagenavigation.JiBX_access_store_ownerId_1_0(a_string2);
        // priority defaults to -1 when the element is absent.
        int a_int = ctx.parseElementInt(null,"priority",-1);
        a_pagenavigation.JiBX_access_store_priority_1_0(a_int);
        a_pagenavigation.JiBX_access_store_fragments_1_0(JiBX_binding_unmarshal_1_51(JiBX_binding_newinstance_1_5(a_pagenavigation.JiBX_access_load_fragments_1_0(),ctx),ctx));
        ctx.popObject();
        return a_pagenavigation;
    }

    /**
     * Writes each fragment through the NavigationFragment marshaller; any other item or null
     * throws a JiBXException.
     */
    public static void JiBX_binding_marshal_1_52( ArrayList a_arraylist, MarshallingContext ctx ) throws JiBXException {
        ctx.pushObject(a_arraylist);
        int i=-1,len=a_arraylist.size();
        while(++i-len<0) {
            Object obj = a_arraylist.get(i);
            if(obj instanceof NavigationFragment) {
                NavigationFragment a_navigationfragment = (NavigationFragment)obj;
                ctx.getMarshaller("org.welvelix.portal.config.model.NavigationFragment").marshal(a_navigationfragment,ctx);
            } else {
                String className = obj!=null?obj.getClass().getName():"NULL";
                throw new JiBXException(new StringBuffer().append("Collection item of type ").append(className).append(" has no binding defined").toString());
            }
        }
        ctx.popObject();
    }

    /**
     * Writes the navigation's owner type and owner id when set, priority unless it is -1, then its
     * fragments.
     */
    public static void JiBX_binding_marshal_1_53( PageNavigation a_pagenavigation, MarshallingContext ctx ) throws JiBXException {
        ctx.pushObject(a_pagenavigation);
        MarshallingContext mCtx = ctx;
        if(a_pagenavigation.JiBX_access_load_ownerType_1_0()!=null)
            mCtx = mCtx.element(0, "owner-type", a_pagenavigation.JiBX_access_load_ownerType_1_0());
        if(a_pagenavigation.JiBX_access_load_ownerId_1_0()!=null)
            mCtx = mCtx.element(0, "owner-id", a_pagenavigation.JiBX_access_load_ownerId_1_0());
        int a_int = a_pagenavigation.JiBX_access_load_priority_1_0();
        // A priority of -1 is left out, matching the reader's default; for example priority 5
        // writes a priority element with text "5".
        if(a_int!=-1)
            mCtx.element(0, "priority", Utility.serializeInt(a_int));
        ArrayList a_arraylist = a_pagenavigation.JiBX_access_load_fragments_1_0();
        JiBX_binding_marshal_1_52(a_arraylist,ctx);
        ctx.popObject();
    }

    /**
     * Returns the given NavigationFragment or creates a new one.
     */
    public static NavigationFragment JiBX_binding_newinstance_1_53( NavigationFragment a_instance, UnmarshallingContext ctx ) throws JiBXException {
        NavigationFragment a_navigationfragment;
        if(a_instance==null) {
            a_navigationfragment = new NavigationFragment();
        } else {
            a_navigationfragment = a_instance;
        }
        return a_navigationfragment;
    }

    /**
     * Appends one PageNode per consecutive element the PageNode unmarshaller recognises.
     */
    public static ArrayList JiBX_binding_unmarshal_1_54( ArrayList a_arraylist, UnmarshallingContext ctx ) throws JiBXException {
        ctx.pushTrackedObject(a_arraylist);
        while(ctx.getUnmarshaller("org.welvelix.portal.config.model.PageNode").isPresent(ctx)) {
            a_arraylist.add(ctx.getUnmarshaller("org.welvelix.portal.config.model.PageNode").unmarshal(null,ctx));
        }
        ctx.popObject();
        return a_arraylist;
    }

    /**
     * Reads a fragment's optional parent-uri, then its top-level nodes into the fragment's
     * existing node list or a new one.
     */
    public static NavigationFragment JiBX_binding_unmarshal_1_55( NavigationFragment a_navigationfragment, UnmarshallingContext ctx ) throws JiBXException {
        ctx.pushTrackedObject(a_navigationfragment);
        String a_string = ctx.parseElementText(null,"parent-uri",null);
        a_navigationfragment.JiBX_access_store_parentURI_2_0(a_string);
        // Unlike a page node, a fragment always gets a list here, empty when no node elements
        // follow.
        a_navigationfragment.setNodes(JiBX_binding_unmarshal_1_54(JiBX_binding_newinstance_1_5(a_navigationfragment.getNodes(),ctx),ctx));
        ctx.popObject();
        return a_navigationfragment;
    }

    /**
     * Writes each node through the PageNode marshaller; any other item or null throws a
     * JiBXException.
     */
    public static void JiBX_binding_marshal_1_55( ArrayList a_arraylist, MarshallingContext ctx ) throws JiBXException {
        ctx.pushObject(a_arraylist);
        int i=-1,len=a_arraylist.size();
        while(++i-len<0) {
            Object obj = a_arraylist.get(i);
            if(obj instanceof PageNode) {
                PageNode a_pagenode = (PageNode)obj;
                ctx.getMarshaller("org.welvelix.portal.config.model.PageNode").marshal(a_pagenode,ctx);
            } else {
                String className = obj!=null?obj.getClass().getName():"NULL";
                throw new JiBXException(new StringBuffer().append("Collection item of type ").append(className).append(" has no binding defined").toString());
            }
        }
        ctx.popObject();
    }

    /**
     * Writes the fragment's parent-uri when set, then its nodes.
     */
    public static void JiBX_binding_marshal_1_56( NavigationFragment a_navigationfragment, MarshallingContext ctx ) throws JiBXException {
        ctx.pushObject(a_navigationfragment);
        MarshallingContext mCtx = ctx;
        if(a_navigationfragment.JiBX_access_load_parentURI_2_0()!=null)
            mCtx.element(0, "parent-uri", a_navigationfragment.JiBX_access_load_parentURI_2_0());
        ArrayList then = a_navigationfragment.getNodes();
        JiBX_binding_marshal_1_55(then,ctx);
        ctx.popObject();
    }

}
