/*
 * Holds the static readers and writers that the *_access classes and nested readers call to move
 * the portal configuration model to and from XML through the JiBX runtime. Each mapped type has up
 * to four kinds of method: newinstance reuses or creates the target, unmarshalAttr reads
 * attributes while the parser is on the start tag, unmarshal reads child elements in a set order,
 * and marshalAttr and marshal write the same data back. Each method pushes its object on the
 * context stack and pops it before a normal return. Nested objects of other mapped classes are
 * reached by class name through ctx.getUnmarshaller and ctx.getMarshaller, which resolve through
 * the binding factory.
 */
package org.welvelix.portal.config.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.welvelix.portal.application.Preference;
import org.welvelix.portal.config.serialize.JibxArraySerialize;
import org.welvelix.portal.config.serialize.JibxStringSerialize;
import org.welvelix.portal.config.serialize.PortletApplication;
import org.welvelix.portal.config.serialize.model.Cell;
import org.welvelix.portal.config.serialize.model.Column;
import org.welvelix.portal.config.serialize.model.FlexSection;
import org.welvelix.portal.config.serialize.model.GridSection;
import org.welvelix.portal.mop.Visibility;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Abstract and made only of static members, so callers use it without an instance.
 */
public abstract class JiBX_bindingMungeAdapter {

  /**
   * Returns the ModelStyle that was passed in when there is one, so a parent's existing style is
   * refilled. Only a null argument creates a new object. The other newinstance methods below
   * follow the same reuse-or-create rule.
   */
  public static ModelStyle JiBX_binding_newinstance_1_0 (ModelStyle a_instance, UnmarshallingContext ctx)
   throws JiBXException {

    if (a_instance == null) {
      a_instance = new ModelStyle();
    }
    return a_instance;
  }

  // marshaller type is ModelStyle
  public static ModelStyle JiBX_binding_unmarshal_1_0 (ModelStyle a_instance, UnmarshallingContext ctx)
   throws JiBXException {

    String text;

    // Every style element is optional and is read in this fixed order. When the parser is not on
    // the named element, parseElementText returns the null default and consumes nothing, so an
    // element placed out of this order is not stored here and is left for the caller's end-tag
    // handling.
    ctx.pushTrackedObject(a_instance);
    text = ctx.parseElementText(null, "margin-top", null);
    // Margins and radii are parsed with new Integer. An absent element gives null, text "12" gives
    // 12, and non-numeric text such as "12px" throws NumberFormatException out of the reader.
    a_instance.JiBX_access_store_marginTop_1_0(text == null ? null : new Integer(text));
    text = ctx.parseElementText(null, "margin-bottom", null);
    a_instance.JiBX_access_store_marginBottom_1_0(text == null ? null : new Integer(text));
    text = ctx.parseElementText(null, "margin-right", null);
    a_instance.JiBX_access_store_marginRight_1_0(text == null ? null : new Integer(text));
    text = ctx.parseElementText(null, "margin-left", null);
    a_instance.JiBX_access_store_marginLeft_1_0(text == null ? null : new Integer(text));
    text = ctx.parseElementText(null, "radius-top-right", null);
    a_instance.JiBX_access_store_radiusTopRight_1_0(text == null ? null : new Integer(text));
    text = ctx.parseElementText(null, "radius-top-left", null);
    a_instance.JiBX_access_store_radiusTopLeft_1_0(text == null ? null : new Integer(text));
    text = ctx.parseElementText(null, "radius-bottom-right", null);
    a_instance.JiBX_access_store_radiusBottomRight_1_0(text == null ? null : new Integer(text));
    text = ctx.parseElementText(null, "radius-bottom-left", null);
    a_instance.JiBX_access_store_radiusBottomLeft_1_0(text == null ? null : new Integer(text));
    text = ctx.parseElementText(null, "mobile-hidden", null);
    // mobile-hidden becomes a Boolean through Utility.deserializeBoolean, or null when the element
    // is absent. That keeps true, false and unset as three distinct states.
    a_instance.JiBX_access_store_mobileHidden_1_0(text == null ? null : Utility.deserializeBoolean(text));
    // The remaining style values are stored as raw text exactly as written, with no parsing of
    // units or colour formats.
    a_instance.JiBX_access_store_borderColor_1_0(
      ctx.parseElementText(null, "border-color", null)
    );
    a_instance.JiBX_access_store_borderSize_1_0(
      ctx.parseElementText(null, "border-size", null)
    );
    a_instance.JiBX_access_store_boxShadow_1_0(
      ctx.parseElementText(null, "box-shadow", null)
    );
    a_instance.JiBX_access_store_backgroundColor_1_0(
      ctx.parseElementText(null, "background-color", null)
    );
    a_instance.JiBX_access_store_backgroundImage_1_0(
      ctx.parseElementText(null, "background-image", null)
    );
    a_instance.JiBX_access_store_backgroundEffect_1_0(
      ctx.parseElementText(null, "background-effect", null)
    );
    a_instance.JiBX_access_store_backgroundPosition_1_0(
      ctx.parseElementText(null, "background-position", null)
    );
    a_instance.JiBX_access_store_backgroundSize_1_0(
      ctx.parseElementText(null, "background-size", null)
    );
    a_instance.JiBX_access_store_backgroundRepeat_1_0(
      ctx.parseElementText(null, "background-repeat", null)
    );
    a_instance.JiBX_access_store_textTitleColor_1_0(
      ctx.parseElementText(null, "text-title-color", null)
    );
    a_instance.JiBX_access_store_textTitleFontSize_1_0(
      ctx.parseElementText(null, "text-title-font-size", null)
    );
    a_instance.JiBX_access_store_textTitleFontWeight_1_0(
      ctx.parseElementText(null, "text-title-font-weight", null)
    );
    a_instance.JiBX_access_store_textTitleFontStyle_1_0(
      ctx.parseElementText(null, "text-title-font-style", null)
    );
    a_instance.JiBX_access_store_textHeaderColor_1_0(
      ctx.parseElementText(null, "text-header-color", null)
    );
    a_instance.JiBX_access_store_textHeaderFontSize_1_0(
      ctx.parseElementText(null, "text-header-font-size", null)
    );
    a_instance.JiBX_access_store_textHeaderFontWeight_1_0(
      ctx.parseElementText(null, "text-header-font-weight", null)
    );
    a_instance.JiBX_access_store_textHeaderFontStyle_1_0(
      ctx.parseElementText(null, "text-header-font-style", null)
    );
    a_instance.JiBX_access_store_textColor_1_0(
      ctx.parseElementText(null, "text-color", null)
    );
    a_instance.JiBX_access_store_textFontSize_1_0(
      ctx.parseElementText(null, "text-font-size", null)
    );
    a_instance.JiBX_access_store_textFontWeight_1_0(
      ctx.parseElementText(null, "text-font-weight", null)
    );
    a_instance.JiBX_access_store_textFontStyle_1_0(
      ctx.parseElementText(null, "text-font-style", null)
    );
    a_instance.JiBX_access_store_textSubtitleColor_1_0(
      ctx.parseElementText(null, "text-subtitle-color", null)
    );
    a_instance.JiBX_access_store_textSubtitleFontSize_1_0(
      ctx.parseElementText(null, "text-subtitle-font-size", null)
    );
    a_instance.JiBX_access_store_textSubtitleFontWeight_1_0(
      ctx.parseElementText(null, "text-subtitle-font-weight", null)
    );
    a_instance.JiBX_access_store_textSubtitleFontStyle_1_0(
      ctx.parseElementText(null, "text-subtitle-font-style", null)
    );
    ctx.popObject();
    return a_instance;
  }

  // marshaller type is ModelStyle
  public static void JiBX_binding_marshal_1_0
   (ModelStyle a_instance, MarshallingContext ctx) throws JiBXException {

    MarshallingContext mctx;

    // Each non-null field is written as a child element in the order the reader expects, so the
    // output reads back field for field. A null field is left out and reads back as null.
    ctx.pushObject(a_instance);
    mctx = ctx;
    if (a_instance.JiBX_access_load_marginTop_1_0() != null) {
      mctx = mctx.element(0, "margin-top", (a_instance.JiBX_access_load_marginTop_1_0()).toString());
    }
    if (a_instance.JiBX_access_load_marginBottom_1_0() != null) {
      mctx = mctx.element(0, "margin-bottom", (a_instance.JiBX_access_load_marginBottom_1_0()).toString());
    }
    if (a_instance.JiBX_access_load_marginRight_1_0() != null) {
      mctx = mctx.element(0, "margin-right", (a_instance.JiBX_access_load_marginRight_1_0()).toString());
    }
    if (a_instance.JiBX_access_load_marginLeft_1_0() != null) {
      mctx = mctx.element(0, "margin-left", (a_instance.JiBX_access_load_marginLeft_1_0()).toString());
    }
    if (a_instance.JiBX_access_load_radiusTopRight_1_0() != null) {
      mctx = mctx.element(0, "radius-top-right", (a_instance.JiBX_access_load_radiusTopRight_1_0()).toString());
    }
    if (a_instance.JiBX_access_load_radiusTopLeft_1_0() != null) {
      mctx = mctx.element(0, "radius-top-left", (a_instance.JiBX_access_load_radiusTopLeft_1_0()).toString());
    }
    if (a_instance.JiBX_access_load_radiusBottomRight_1_0() != null) {
      mctx = mctx.element(0, "radius-bottom-right", (a_instance.JiBX_access_load_radiusBottomRight_1_0()).toString());
    }
    if (a_instance.JiBX_access_load_radiusBottomLeft_1_0() != null) {
      mctx = mctx.element(0, "radius-bottom-left", (a_instance.JiBX_access_load_radiusBottomLeft_1_0()).toString());
    }
    if (a_instance.JiBX_access_load_mobileHidden_1_0() != null) {
      // The Boolean is unboxed for serializeBoolean, so the null check above is what stops an
      // unset flag from failing here.
      mctx = mctx.element(0, "mobile-hidden", Utility.serializeBoolean(a_instance.JiBX_access_load_mobileHidden_1_0()));
    }
    if (a_instance.JiBX_access_load_borderColor_1_0() != null) {
      mctx = mctx.element(0, "border-color", a_instance.JiBX_access_load_borderColor_1_0());
    }
    if (a_instance.JiBX_access_load_borderSize_1_0() != null) {
      mctx = mctx.element(0, "border-size", a_instance.JiBX_access_load_borderSize_1_0());
    }
    if (a_instance.JiBX_access_load_boxShadow_1_0() != null) {
      mctx = mctx.element(0, "box-shadow", a_instance.JiBX_access_load_boxShadow_1_0());
    }
    if (a_instance.JiBX_access_load_backgroundColor_1_0() != null) {
      mctx = mctx.element(0, "background-color", a_instance.JiBX_access_load_backgroundColor_1_0());
    }
    if (a_instance.JiBX_access_load_backgroundImage_1_0() != null) {
      mctx = mctx.element(0, "background-image", a_instance.JiBX_access_load_backgroundImage_1_0());
    }
    if (a_instance.JiBX_access_load_backgroundEffect_1_0() != null) {
      mctx = mctx.element(0, "background-effect", a_instance.JiBX_access_load_backgroundEffect_1_0());
    }
    if (a_instance.JiBX_access_load_backgroundPosition_1_0() != null) {
      mctx = mctx.element(0, "background-position", a_instance.JiBX_access_load_backgroundPosition_1_0());
    }
    if (a_instance.JiBX_access_load_backgroundSize_1_0() != null) {
      mctx = mctx.element(0, "background-size", a_instance.JiBX_access_load_backgroundSize_1_0());
    }
    if (a_instance.JiBX_access_load_backgroundRepeat_1_0() != null) {
      mctx = mctx.element(0, "background-repeat", a_instance.JiBX_access_load_backgroundRepeat_1_0());
    }
    if (a_instance.JiBX_access_load_textTitleColor_1_0() != null) {
      mctx = mctx.element(0, "text-title-color", a_instance.JiBX_access_load_textTitleColor_1_0());
    }
    if (a_instance.JiBX_access_load_textTitleFontSize_1_0() != null) {
      mctx = mctx.element(0, "text-title-font-size", a_instance.JiBX_access_load_textTitleFontSize_1_0());
    }
    if (a_instance.JiBX_access_load_textTitleFontWeight_1_0() != null) {
      mctx = mctx.element(0, "text-title-font-weight", a_instance.JiBX_access_load_textTitleFontWeight_1_0());
    }
    if (a_instance.JiBX_access_load_textTitleFontStyle_1_0() != null) {
      mctx = mctx.element(0, "text-title-font-style", a_instance.JiBX_access_load_textTitleFontStyle_1_0());
    }
    if (a_instance.JiBX_access_load_textHeaderColor_1_0() != null) {
      mctx = mctx.element(0, "text-header-color", a_instance.JiBX_access_load_textHeaderColor_1_0());
    }
    if (a_instance.JiBX_access_load_textHeaderFontSize_1_0() != null) {
      mctx = mctx.element(0, "text-header-font-size", a_instance.JiBX_access_load_textHeaderFontSize_1_0());
    }
    if (a_instance.JiBX_access_load_textHeaderFontWeight_1_0() != null) {
      mctx = mctx.element(0, "text-header-font-weight", a_instance.JiBX_access_load_textHeaderFontWeight_1_0());
    }
    if (a_instance.JiBX_access_load_textHeaderFontStyle_1_0() != null) {
      mctx = mctx.element(0, "text-header-font-style", a_instance.JiBX_access_load_textHeaderFontStyle_1_0());
    }
    if (a_instance.JiBX_access_load_textColor_1_0() != null) {
      mctx = mctx.element(0, "text-color", a_instance.JiBX_access_load_textColor_1_0());
    }
    if (a_instance.JiBX_access_load_textFontSize_1_0() != null) {
      mctx = mctx.element(0, "text-font-size", a_instance.JiBX_access_load_textFontSize_1_0());
    }
    if (a_instance.JiBX_access_load_textFontWeight_1_0() != null) {
      mctx = mctx.element(0, "text-font-weight", a_instance.JiBX_access_load_textFontWeight_1_0());
    }
    if (a_instance.JiBX_access_load_textFontStyle_1_0() != null) {
      mctx = mctx.element(0, "text-font-style", a_instance.JiBX_access_load_textFontStyle_1_0());
    }
    if (a_instance.JiBX_access_load_textSubtitleColor_1_0() != null) {
      mctx = mctx.element(0, "text-subtitle-color", a_instance.JiBX_access_load_textSubtitleColor_1_0());
    }
    if (a_instance.JiBX_access_load_textSubtitleFontSize_1_0() != null) {
      mctx = mctx.element(0, "text-subtitle-font-size", a_instance.JiBX_access_load_textSubtitleFontSize_1_0());
    }
    if (a_instance.JiBX_access_load_textSubtitleFontWeight_1_0() != null) {
      mctx = mctx.element(0, "text-subtitle-font-weight", a_instance.JiBX_access_load_textSubtitleFontWeight_1_0());
    }
    if (a_instance.JiBX_access_load_textSubtitleFontStyle_1_0() != null) {
      // Changing the order of these blocks without making the same change to the reader above
      // would make reordered elements be skipped on reading.
      mctx = mctx.element(0, "text-subtitle-font-style", a_instance.JiBX_access_load_textSubtitleFontStyle_1_0());
    }
    ctx.popObject();
  }

  /**
   * Used when a preference element is read without an existing target.
   */
  public static Preference JiBX_binding_newinstance_1_1 (Preference a_instance, UnmarshallingContext ctx)
   throws JiBXException {

    if (a_instance == null) {
      a_instance = new Preference();
    }
    return a_instance;
  }

  /**
   * New lists come from Utility.arrayListFactory. An existing values list is returned as is and
   * then appended to.
   */
  public static List JiBX_binding_newinstance_1_2 (List a_instance, UnmarshallingContext ctx)
   throws JiBXException {

    if (a_instance == null) {
      a_instance = Utility.arrayListFactory();
    }
    return a_instance;
  }

  // marshaller type is List
  public static List JiBX_binding_unmarshal_1_2 (List a_instance, UnmarshallingContext ctx)
   throws JiBXException {

    String text;

    ctx.pushTrackedObject(a_instance);
    // Collects each consecutive value element as a String. The first element with another name
    // ends the list, and having no value elements leaves the list empty.
    while (ctx.isAt(null, "value")) {
      text = ctx.parseElementText(null, "value");
      a_instance.add(text);
    }
    ctx.popObject();
    return a_instance;
  }

  // marshaller type is Preference
  public static Preference JiBX_binding_unmarshal_1_3 (Preference a_instance, UnmarshallingContext ctx)
   throws JiBXException {

    // name is required: parseElementText without a default fails when the next element is not
    // name. read-only defaults to false when absent.
    ctx.pushTrackedObject(a_instance);
    a_instance.JiBX_access_store_name_1_0(
      ctx.parseElementText(null, "name")
    );
    // The current values list, or a new one, is filled and stored back, so reading into a
    // Preference that already holds values appends to them.
    a_instance.JiBX_access_store_values_1_0(JiBX_binding_unmarshal_1_2
     (JiBX_binding_newinstance_1_2(a_instance.JiBX_access_load_values_1_0(), ctx), ctx));
    a_instance.JiBX_access_store_readOnly_1_0(
        ctx.parseElementBoolean(null, "read-only", false)
    );
    ctx.popObject();
    return a_instance;
  }

  // marshaller type is List
  public static void JiBX_binding_marshal_1_3
   (List a_instance, MarshallingContext ctx) throws JiBXException {

    MarshallingContext mctx;

    ctx.pushObject(a_instance);
    mctx = ctx;
    // The list must be non-null because iterator() is called on it directly. Each item is cast to
    // String, so an item of another type fails with ClassCastException.
    for (Iterator it_item = a_instance.iterator(); it_item.hasNext();) {
      String val_item = (String)it_item.next();
      mctx = mctx.element(0, "value", val_item);
    }
    ctx.popObject();
  }

  // marshaller type is Preference
  public static void JiBX_binding_marshal_1_4
   (Preference a_instance, MarshallingContext ctx) throws JiBXException {

    MarshallingContext mctx;
    boolean val_b;

    ctx.pushObject(a_instance);
    // name is always written. read-only is written only when true, which mirrors the false default
    // the reader applies.
    mctx = ctx.element(0, "name", a_instance.JiBX_access_load_name_1_0());
    JiBX_binding_marshal_1_3(a_instance.JiBX_access_load_values_1_0(), ctx);
    val_b = a_instance.JiBX_access_load_readOnly_1_0();
    if (val_b) {
      mctx.element(0, "read-only", Utility.serializeBoolean(val_b));
    }
    ctx.popObject();
  }

  /**
   * Creates a Cell only when the access class passes null.
   */
  public static Cell JiBX_binding_newinstance_1_4 (Cell a_instance, UnmarshallingContext ctx)
   throws JiBXException {

    if (a_instance == null) {
      a_instance = new Cell();
    }
    return a_instance;
  }

  // marshaller type is Cell
  public static Cell JiBX_binding_unmarshalAttr_1_4 (Cell a_instance, UnmarshallingContext ctx)
   throws JiBXException {

    // Missing id, cssClass and profiles become null. col-span and row-span default to 1, so a cell
    // without them spans one column and one row.
    ctx.pushTrackedObject(a_instance);
    a_instance.JiBX_access_store_id_3_0(
      ctx.attributeText(null, "id", null)
    );
    a_instance.JiBX_access_store_colSpan_3_0(
      ctx.attributeInt(null, "col-span", 1)
    );
    a_instance.JiBX_access_store_rowSpan_3_0(
      ctx.attributeInt(null, "row-span", 1)
    );
    a_instance.JiBX_access_store_cssClass_3_0(
      ctx.attributeText(null, "cssClass", null)
    );
    a_instance.JiBX_access_store_profiles_3_0(
      ctx.attributeText(null, "profiles", null)
    );
    ctx.popObject();
    return a_instance;
  }

  // marshaller type is ArrayList
  public static ArrayList JiBX_binding_newinstance_1_5 (ArrayList a_instance, UnmarshallingContext ctx)
   throws JiBXException {

    // Shared by every list-valued field below. An existing ArrayList is reused, so unmarshalling
    // into an object that already has children puts the parsed children after the old ones.
    if (a_instance == null) {
      a_instance = new ArrayList();
    }
    return a_instance;
  }

  // marshaller type is ArrayList
  public static ArrayList JiBX_binding_unmarshal_1_5 (ArrayList a_instance, UnmarshallingContext ctx)
   throws JiBXException {

    ctx.pushTrackedObject(a_instance);
    // Accepts only consecutive portlet-application elements. The loop ends at the first child that
    // PortletApplication's unmarshaller does not report as present, and an empty run leaves the
    // list empty.
    while (ctx.getUnmarshaller("org.welvelix.portal.config.serialize.PortletApplication").isPresent(ctx)) {
      // 1:1 (unordered) mapping to PortletApplication collection
      a_instance.add(ctx.getUnmarshaller("org.welvelix.portal.config.serialize.PortletApplication").unmarshal(null, ctx));
    }
    ctx.popObject();
    return a_instance;
  }

  // marshaller type is Cell
  public static Cell JiBX_binding_unmarshal_1_6 (Cell a_instance, UnmarshallingContext ctx)
   throws JiBXException {

    String text;
    ModelStyle obj_1;

    // A cell's content order is fixed: access-permissions, then an optional style, then the
    // portlet applications.
    ctx.pushObject(a_instance);
    // When access-permissions is absent, the default "Everyone" is deserialized instead, so this
    // reader always assigns the field from either the element text or that default.
    text = ctx.parseElementText(null, "access-permissions", "Everyone");
    a_instance.JiBX_access_store_accessPermissions_3_0(text == null ? null : JibxArraySerialize.deserializePermissions(text));
    // A style child is unmarshalled into the existing cssStyle when there is one. When no style
    // element follows, cssStyle is set to null, which clears any earlier value.
    if (ctx.getUnmarshaller("org.welvelix.portal.config.model.ModelStyle").isPresent(ctx)) {
      // direct mapping to ModelStyle object
      obj_1 = a_instance.JiBX_access_load_cssStyle_3_0();
      obj_1 = (ModelStyle)ctx.getUnmarshaller("org.welvelix.portal.config.model.ModelStyle").unmarshal(obj_1, ctx);
    } else {
      obj_1 = null;
    }
    a_instance.JiBX_access_store_cssStyle_3_0(obj_1);
    // The children list is reused or created by newinstance_1_5 and then filled with the portlet
    // applications that follow.
    a_instance.JiBX_access_store_children_3_0(
      JiBX_binding_unmarshal_1_5(JiBX_binding_newinstance_1_5(a_instance.JiBX_access_load_children_3_0(), ctx), ctx)
    );
    ctx.popObject();
    return a_instance;
  }

  // marshaller type is Cell
  public static void JiBX_binding_marshalAttr_1_6
   (Cell a_instance, MarshallingContext ctx) throws JiBXException {

    MarshallingContext mctx;
    int val_b;

    ctx.pushObject(a_instance);
    mctx = ctx;
    // These attributes mirror the reader: null strings are left off, and spans equal to the
    // default of 1 are left off. Example: colSpan 3 and rowSpan 1 give col-span="3" with no
    // row-span, which reads back as 3 and 1.
    if (a_instance.JiBX_access_load_id_3_0() != null) {
      mctx = mctx.attribute(0, "id", a_instance.JiBX_access_load_id_3_0());
    }
    val_b = a_instance.JiBX_access_load_colSpan_3_0();
    if (val_b != 1) // omit default values from serialized form
    {
      mctx = mctx.attribute(0, "col-span", Utility.serializeInt(val_b));
    }
    val_b = a_instance.JiBX_access_load_rowSpan_3_0();
    if (val_b != 1) // omit default values from serialized form
    {
      mctx = mctx.attribute(0, "row-span", Utility.serializeInt(val_b));
    }
    if (a_instance.JiBX_access_load_cssClass_3_0() != null) {
      mctx = mctx.attribute(0, "cssClass", a_instance.JiBX_access_load_cssClass_3_0());
    }
    if (a_instance.JiBX_access_load_profiles_3_0() != null) {
      mctx = mctx.attribute(0, "profiles", a_instance.JiBX_access_load_profiles_3_0());
    }
    ctx.popObject();
  }

  // marshaller type is ArrayList
  public static void JiBX_binding_marshal_1_6
   (ArrayList a_instance, MarshallingContext ctx) throws JiBXException {

    Object obj_1;
    int idx_1;
    int tot_1;

    ctx.pushObject(a_instance);
    // idx_1 starts at -1 and is incremented before each test, so the loop visits indexes 0 to
    // size-1. A null list fails on size().
    for (idx_1 = -1, tot_1 = a_instance.size(); ++idx_1 - tot_1 < 0;) {
      // direct mapping to collection
      obj_1 = a_instance.get(idx_1);
      // Each item must be a PortletApplication. Any other item, including null, stops marshalling
      // with a JiBXException naming the item's class or NULL.
      if (!(obj_1 instanceof PortletApplication)) // 1:1 (unordered) mapping to PortletApplication collection
      {
        throw new JiBXException("Collection item of type " + (obj_1 != null ? obj_1.getClass().getName() : "NULL") +
         " has no binding defined");
      } else {
        ctx.getMarshaller
         ("org.welvelix.portal.config.serialize.PortletApplication").marshal(obj_1, ctx);
      }
    }
    ctx.popObject();
  }

  // marshaller type is Cell
  public static void JiBX_binding_marshal_1_7
   (Cell a_instance, MarshallingContext ctx) throws JiBXException {

    MarshallingContext mctx;
    String val_b;
    ModelStyle obj_1;

    ctx.pushObject(a_instance);
    mctx = ctx;
    // The array is serialized and compared with "Everyone", and that value is left off because the
    // reader restores it as the default. Example: a null array and an array that serializes to
    // "Everyone" both produce no element, and both read back as the deserialized "Everyone".
    if (a_instance.JiBX_access_load_accessPermissions_3_0() != null) {
      val_b = JibxArraySerialize.serializePermissions(a_instance.JiBX_access_load_accessPermissions_3_0());
      if (!Utility.isEqual(val_b, "Everyone"))
        mctx.element(0, "access-permissions", val_b);
    }
    if (a_instance.JiBX_access_load_cssStyle_3_0() != null) {
      // direct mapping to ModelStyle object
      obj_1 = a_instance.JiBX_access_load_cssStyle_3_0();
      // The style goes out after access-permissions and before the children, the same place the
      // reader looks for it.
      ctx.getMarshaller
       ("org.welvelix.portal.config.model.ModelStyle").marshal(obj_1, ctx);
    }
    // The children list is passed straight to the list writer, so it must be non-null.
    JiBX_binding_marshal_1_6(a_instance.JiBX_access_load_children_3_0(), ctx);
    ctx.popObject();
  }

  /**
   * Creates a Column only when none was passed in.
   */
  public static Column JiBX_binding_newinstance_1_7 (Column a_instance, UnmarshallingContext ctx)
   throws JiBXException {

    if (a_instance == null) {
      a_instance = new Column();
    }
    return a_instance;
  }

  // marshaller type is Column
  public static Column JiBX_binding_unmarshalAttr_1_7 (Column a_instance, UnmarshallingContext ctx)
   throws JiBXException {

    // A column has no row-span, and its col-span defaults to 0 rather than the 1 that Cell uses.
    // The writer below leaves off 0 to match.
    ctx.pushTrackedObject(a_instance);
    a_instance.JiBX_access_store_id_3_0(
      ctx.attributeText(null, "id", null)
    );
    a_instance.JiBX_access_store_colSpan_3_0(
      ctx.attributeInt(null, "col-span", 0)
    );
    a_instance.JiBX_access_store_cssClass_3_0(
      ctx.attributeText(null, "cssClass", null)
    );
    a_instance.JiBX_access_store_profiles_3_0(
      ctx.attributeText(null, "profiles", null)
    );
    ctx.popObject();
    return a_instance;
  }

  // marshaller type is ArrayList
  public static ArrayList JiBX_binding_unmarshal_1_8 (ArrayList a_instance, UnmarshallingContext ctx)
   throws JiBXException {

    // A column's children may mix portlet-application and container elements in any interleaving.
    // Each pass tries PortletApplication first, then Container, and the loop ends at the first
    // child matching neither. The list keeps document order.
    ctx.pushTrackedObject(a_instance);
    // 1:1 (ordered) mapping to Object collection
    while (true) {
      // 1:1 (unordered) mapping to PortletApplication collection
      if (ctx.getUnmarshaller("org.welvelix.portal.config.serialize.PortletApplication").isPresent(ctx)) {
        a_instance.add(ctx.getUnmarshaller("org.welvelix.portal.config.serialize.PortletApplication").unmarshal(null, ctx));
        continue;
      }
      if (ctx.getUnmarshaller("org.welvelix.portal.config.model.Container").isPresent(ctx)) {
        // A nested container is read through the Container unmarshaller, which recurses into its
        // own children.
        a_instance.add(ctx.getUnmarshaller("org.welvelix.portal.config.model.Container").unmarshal(null, ctx));
        continue;
      }
      break;
    }
    ctx.popObject();
    return a_instance;
  }

  // marshaller type is Column
  public static Column JiBX_binding_unmarshal_1_9 (Column a_instance, UnmarshallingContext ctx)
   throws JiBXException {

    String text;

    ctx.pushObject(a_instance);
    // Same "Everyone" default as for Cell. A column has no style child, so its content is
    // access-permissions followed directly by the mixed child list.
    text = ctx.parseElementText(null, "access-permissions", "Everyone");
    a_instance.JiBX_access_store_accessPermissions_3_0(text == null ? null : JibxArraySerialize.deserializePermissions(text));
    // The existing children list is reused, so reading into a populated Column appends.
    a_instance.JiBX_access_store_children_3_0(
      JiBX_binding_unmarshal_1_8(JiBX_binding_newinstance_1_5(a_instance.JiBX_access_load_children_3_0(), ctx), ctx)
    );
    ctx.popObject();
    return a_instance;
  }

  // marshaller type is Column
  public static void JiBX_binding_marshalAttr_1_9
   (Column a_instance, MarshallingContext ctx) throws JiBXException {

    MarshallingContext mctx;
    int val_b;

    ctx.pushObject(a_instance);
    mctx = ctx;
    if (a_instance.JiBX_access_load_id_3_0() != null) {
      mctx = mctx.attribute(0, "id", a_instance.JiBX_access_load_id_3_0());
    }
    val_b = a_instance.JiBX_access_load_colSpan_3_0();
    // Example: colSpan 0 writes no col-span and reads back as 0, while colSpan 4 writes
    // col-span="4".
    if (val_b != 0) // omit default values from serialized form
    {
      mctx = mctx.attribute(0, "col-span", Utility.serializeInt(val_b));
    }
    if (a_instance.JiBX_access_load_cssClass_3_0() != null) {
      mctx = mctx.attribute(0, "cssClass", a_instance.JiBX_access_load_cssClass_3_0());
    }
    if (a_instance.JiBX_access_load_profiles_3_0() != null) {
      mctx = mctx.attribute(0, "profiles", a_instance.JiBX_access_load_profiles_3_0());
    }
    ctx.popObject();
  }

  // marshaller type is ArrayList
  public static void JiBX_binding_marshal_1_9
   (ArrayList a_instance, MarshallingContext ctx) throws JiBXException {

    Object obj_1;
    int idx_1;
    int tot_1;

    ctx.pushObject(a_instance);
    // The loop dispatches on runtime type in the same order the reader tries, so
    // PortletApplication items are matched before Container items.
    for (idx_1 = -1, tot_1 = a_instance.size(); ++idx_1 - tot_1 < 0;) {
      // direct mapping to collection
      obj_1 = a_instance.get(idx_1);
      // 1:1 (ordered) mapping to Object collection
      if (obj_1 instanceof PortletApplication) {
        // 1:1 (unordered) mapping to PortletApplication collection
        ctx.getMarshaller
         ("org.welvelix.portal.config.serialize.PortletApplication").marshal(obj_1, ctx);
        continue;
      }
      if (obj_1 instanceof Container) {
        ctx.getMarshaller
         ("org.welvelix.portal.config.model.Container").marshal(obj_1, ctx);
        continue;
      }
      // Reached only when neither instanceof test matched, which includes a null item.
      throw new JiBXException("Collection item of type " + (obj_1 != null ? obj_1.getClass().getName() : "NULL") +
       " has no binding defined");
    }
    ctx.popObject();
  }

  // marshaller type is Column
  public static void JiBX_binding_marshal_1_10
   (Column a_instance, MarshallingContext ctx) throws JiBXException {

    MarshallingContext mctx;
    String val_b;

    ctx.pushObject(a_instance);
    mctx = ctx;
    if (a_instance.JiBX_access_load_accessPermissions_3_0() != null) {
      val_b = JibxArraySerialize.serializePermissions(a_instance.JiBX_access_load_accessPermissions_3_0());
      if (!Utility.isEqual(val_b, "Everyone"))
        mctx.element(0, "access-permissions", val_b);
    }
    // The children list must be non-null, because the list writer calls size() on it.
    JiBX_binding_marshal_1_9(a_instance.JiBX_access_load_children_3_0(), ctx);
    ctx.popObject();
  }

  /**
   * Creates a GridSection only when the access class passes null.
   */
  public static GridSection JiBX_binding_newinstance_1_10 (GridSection a_instance, UnmarshallingContext ctx)
   throws JiBXException {

    if (a_instance == null) {
      a_instance = new GridSection();
    }
    return a_instance;
  }

  // marshaller type is GridSection
  public static GridSection JiBX_binding_unmarshalAttr_1_10 (GridSection a_instance, UnmarshallingContext ctx)
   throws JiBXException {

    // cols and rows default to 0 when absent. The writer leaves off 0, so an unset count
    // round-trips as 0.
    ctx.pushTrackedObject(a_instance);
    a_instance.JiBX_access_store_id_3_0(
      ctx.attributeText(null, "id", null)
    );
    a_instance.JiBX_access_store_colsCount_3_0(
      ctx.attributeInt(null, "cols", 0)
    );
    a_instance.JiBX_access_store_rowsCount_3_0(
      ctx.attributeInt(null, "rows", 0)
    );
    a_instance.JiBX_access_store_cssClass_3_0(
      ctx.attributeText(null, "cssClass", null)
    );
    a_instance.JiBX_access_store_profiles_3_0(
      ctx.attributeText(null, "profiles", null)
    );
    ctx.popObject();
    return a_instance;
  }

  // marshaller type is ArrayList
  public static ArrayList JiBX_binding_unmarshal_1_11 (ArrayList a_instance, UnmarshallingContext ctx)
   throws JiBXException {

    ctx.pushTrackedObject(a_instance);
    // A grid holds only cell children. The first child that is not a cell element ends the list.
    while (ctx.getUnmarshaller("org.welvelix.portal.config.serialize.model.Cell").isPresent(ctx)) {
      // 1:1 (unordered) mapping to Cell collection
      a_instance.add(ctx.getUnmarshaller("org.welvelix.portal.config.serialize.model.Cell").unmarshal(null, ctx));
    }
    ctx.popObject();
    return a_instance;
  }

  // marshaller type is GridSection
  public static GridSection JiBX_binding_unmarshal_1_12 (GridSection a_instance, UnmarshallingContext ctx)
   throws JiBXException {

    String text;

    ctx.pushObject(a_instance);
    // Grid content is access-permissions followed by the cells. A grid has no style child.
    text = ctx.parseElementText(null, "access-permissions", "Everyone");
    a_instance.JiBX_access_store_accessPermissions_3_0(text == null ? null : JibxArraySerialize.deserializePermissions(text));
    a_instance.JiBX_access_store_children_3_0(
      JiBX_binding_unmarshal_1_11(JiBX_binding_newinstance_1_5(a_instance.JiBX_access_load_children_3_0(), ctx), ctx)
    );
    ctx.popObject();
    return a_instance;
  }

  // marshaller type is GridSection
  public static void JiBX_binding_marshalAttr_1_12
   (GridSection a_instance, MarshallingContext ctx) throws JiBXException {

    MarshallingContext mctx;
    int val_b;

    ctx.pushObject(a_instance);
    mctx = ctx;
    if (a_instance.JiBX_access_load_id_3_0() != null) {
      mctx = mctx.attribute(0, "id", a_instance.JiBX_access_load_id_3_0());
    }
    val_b = a_instance.JiBX_access_load_colsCount_3_0();
    // Example: colsCount 3 and rowsCount 0 write cols="3" and no rows attribute, which reads back
    // as 3 and 0.
    if (val_b != 0) // omit default values from serialized form
    {
      mctx = mctx.attribute(0, "cols", Utility.serializeInt(val_b));
    }
    val_b = a_instance.JiBX_access_load_rowsCount_3_0();
    if (val_b != 0) // omit default values from serialized form
    {
      mctx = mctx.attribute(0, "rows", Utility.serializeInt(val_b));
    }
    if (a_instance.JiBX_access_load_cssClass_3_0() != null) {
      mctx = mctx.attribute(0, "cssClass", a_instance.JiBX_access_load_cssClass_3_0());
    }
    if (a_instance.JiBX_access_load_profiles_3_0() != null) {
      mctx = mctx.attribute(0, "profiles", a_instance.JiBX_access_load_profiles_3_0());
    }
    ctx.popObject();
  }

  // marshaller type is ArrayList
  public static void JiBX_binding_marshal_1_12
   (ArrayList a_instance, MarshallingContext ctx) throws JiBXException {

    Object obj_1;
    int idx_1;
    int tot_1;

    ctx.pushObject(a_instance);
    for (idx_1 = -1, tot_1 = a_instance.size(); ++idx_1 - tot_1 < 0;) {
      // direct mapping to collection
      obj_1 = a_instance.get(idx_1);
      // Only Cell items are accepted. Any other item, or null, makes the write fail with
      // JiBXException.
      if (!(obj_1 instanceof Cell)) // 1:1 (unordered) mapping to Cell collection
      {
        throw new JiBXException("Collection item of type " + (obj_1 != null ? obj_1.getClass().getName() : "NULL") +
         " has no binding defined");
      } else {
        ctx.getMarshaller
         ("org.welvelix.portal.config.serialize.model.Cell").marshal(obj_1, ctx);
      }
    }
    ctx.popObject();
  }

  // marshaller type is GridSection
  public static void JiBX_binding_marshal_1_13
   (GridSection a_instance, MarshallingContext ctx) throws JiBXException {

    MarshallingContext mctx;
    String val_b;

    ctx.pushObject(a_instance);
    mctx = ctx;
    if (a_instance.JiBX_access_load_accessPermissions_3_0() != null) {
      // Same permission rule as the other sections: the "Everyone" form is left off because the
      // reader supplies it as the default.
      val_b = JibxArraySerialize.serializePermissions(a_instance.JiBX_access_load_accessPermissions_3_0());
      if (!Utility.isEqual(val_b, "Everyone"))
        mctx.element(0, "access-permissions", val_b);
    }
    JiBX_binding_marshal_1_12(a_instance.JiBX_access_load_children_3_0(), ctx);
    ctx.popObject();
  }

  /**
   * Creates a FlexSection only when none was passed in.
   */
  public static FlexSection JiBX_binding_newinstance_1_13 (FlexSection a_instance, UnmarshallingContext ctx)
   throws JiBXException {

    if (a_instance == null) {
      a_instance = new FlexSection();
    }
    return a_instance;
  }

  // marshaller type is FlexSection
  public static FlexSection JiBX_binding_unmarshalAttr_1_13 (FlexSection a_instance, UnmarshallingContext ctx)
   throws JiBXException {

    // height is kept as text. The attribute names read here must match the ones the writer below
    // emits exactly, spelling included.
    ctx.pushTrackedObject(a_instance);
    a_instance.JiBX_access_store_id_3_0(
      ctx.attributeText(null, "id", null)
    );
    a_instance.JiBX_access_store_height_3_0(
      ctx.attributeText(null, "height", null)
    );
    a_instance.JiBX_access_store_cssClass_3_0(
      ctx.attributeText(null, "cssClass", null)
    );
    // Both flags default to false when their attributes are absent.
    a_instance.JiBX_access_store_mobileColumns_3_0(
      ctx.attributeBoolean(null, "mobile-columns-style", false)
    );
    a_instance.JiBX_access_store_stickyBeahvior_3_0(
      ctx.attributeBoolean(null, "sticky-beahvior", false)
    );
    a_instance.JiBX_access_store_profiles_3_0(
      ctx.attributeText(null, "profiles", null)
    );
    ctx.popObject();
    return a_instance;
  }

  // marshaller type is ArrayList
  public static ArrayList JiBX_binding_unmarshal_1_14 (ArrayList a_instance, UnmarshallingContext ctx)
   throws JiBXException {

    ctx.pushTrackedObject(a_instance);
    // A flex section holds only column children, each read through the Column unmarshaller.
    while (ctx.getUnmarshaller("org.welvelix.portal.config.serialize.model.Column").isPresent(ctx)) {
      // 1:1 (unordered) mapping to Column collection
      a_instance.add(ctx.getUnmarshaller("org.welvelix.portal.config.serialize.model.Column").unmarshal(null, ctx));
    }
    ctx.popObject();
    return a_instance;
  }

  // marshaller type is FlexSection
  public static FlexSection JiBX_binding_unmarshal_1_15 (FlexSection a_instance, UnmarshallingContext ctx)
   throws JiBXException {

    String text;

    ctx.pushObject(a_instance);
    // Flex content is access-permissions followed by the columns, with no style child.
    text = ctx.parseElementText(null, "access-permissions", "Everyone");
    a_instance.JiBX_access_store_accessPermissions_3_0(text == null ? null : JibxArraySerialize.deserializePermissions(text));
    a_instance.JiBX_access_store_children_3_0(
      JiBX_binding_unmarshal_1_14(JiBX_binding_newinstance_1_5(a_instance.JiBX_access_load_children_3_0(), ctx), ctx)
    );
    ctx.popObject();
    return a_instance;
  }

  // marshaller type is FlexSection
  public static void JiBX_binding_marshalAttr_1_15
   (FlexSection a_instance, MarshallingContext ctx) throws JiBXException {

    MarshallingContext mctx;
    boolean val_b;

    ctx.pushObject(a_instance);
    mctx = ctx;
    if (a_instance.JiBX_access_load_id_3_0() != null) {
      mctx = mctx.attribute(0, "id", a_instance.JiBX_access_load_id_3_0());
    }
    if (a_instance.JiBX_access_load_height_3_0() != null) {
      mctx = mctx.attribute(0, "height", a_instance.JiBX_access_load_height_3_0());
    }
    if (a_instance.JiBX_access_load_cssClass_3_0() != null) {
      mctx = mctx.attribute(0, "cssClass", a_instance.JiBX_access_load_cssClass_3_0());
    }
    val_b = a_instance.JiBX_access_load_mobileColumns_3_0();
    // Each flag is written only when true, mirroring its false default, so a false flag produces
    // no attribute and still reads back as false.
    if (val_b) // omit default values from serialized form
    {
      mctx = mctx.attribute(0, "mobile-columns-style", Utility.serializeBoolean(val_b));
    }
    val_b = a_instance.JiBX_access_load_stickyBeahvior_3_0();
    if (val_b) // omit default values from serialized form
    {
      mctx = mctx.attribute(0, "sticky-beahvior", Utility.serializeBoolean(val_b));
    }
    if (a_instance.JiBX_access_load_profiles_3_0() != null) {
      mctx = mctx.attribute(0, "profiles", a_instance.JiBX_access_load_profiles_3_0());
    }
    ctx.popObject();
  }

  // marshaller type is ArrayList
  public static void JiBX_binding_marshal_1_15
   (ArrayList a_instance, MarshallingContext ctx) throws JiBXException {

    Object obj_1;
    int idx_1;
    int tot_1;

    ctx.pushObject(a_instance);
    for (idx_1 = -1, tot_1 = a_instance.size(); ++idx_1 - tot_1 < 0;) {
      // direct mapping to collection
      obj_1 = a_instance.get(idx_1);
      // Only Column items are accepted. Any other item, or null, ends the write with
      // JiBXException.
      if (!(obj_1 instanceof Column)) // 1:1 (unordered) mapping to Column collection
      {
        throw new JiBXException("Collection item of type " + (obj_1 != null ? obj_1.getClass().getName() : "NULL") +
         " has no binding defined");
      } else {
        ctx.getMarshaller
         ("org.welvelix.portal.config.serialize.model.Column").marshal(obj_1, ctx);
      }
    }
    ctx.popObject();
  }

  // marshaller type is FlexSection
  public static void JiBX_binding_marshal_1_16
   (FlexSection a_instance, MarshallingContext ctx) throws JiBXException {

    MarshallingContext mctx;
    String val_b;

    ctx.pushObject(a_instance);
    mctx = ctx;
    if (a_instance.JiBX_access_load_accessPermissions_3_0() != null) {
      val_b = JibxArraySerialize.serializePermissions(a_instance.JiBX_access_load_accessPermissions_3_0());
      if (!Utility.isEqual(val_b, "Everyone"))
        mctx.element(0, "access-permissions", val_b);
    }
    // The children list must be non-null for the list writer.
    JiBX_binding_marshal_1_15(a_instance.JiBX_access_load_children_3_0(), ctx);
    ctx.popObject();
  }

  /**
   * Used both for container elements and for the portal-layout element of PortalConfig.
   */
  public static Container JiBX_binding_newinstance_1_16 (Container a_instance, UnmarshallingContext ctx)
   throws JiBXException {

    if (a_instance == null) {
      a_instance = new Container();
    }
    return a_instance;
  }

  // marshaller type is Container
  public static Container JiBX_binding_unmarshalAttr_1_16 (Container a_instance, UnmarshallingContext ctx)
   throws JiBXException {

    ctx.pushTrackedObject(a_instance);
    // Container fields are assigned directly rather than through access methods. template falls
    // back to the default template path when the attribute is absent, and the other missing
    // attributes become null.
    a_instance.id = ctx.attributeText(null, "id", null);
    a_instance.template = ctx.attributeText(null, "template", "system:/groovy/portal/webui/container/UIContainer.gtmpl");
    a_instance.width = ctx.attributeText(null, "width", null);
    a_instance.height = ctx.attributeText(null, "height", null);
    a_instance.cssClass = ctx.attributeText(null, "cssClass", null);
    a_instance.profiles = ctx.attributeText(null, "profiles", null);
    ctx.popObject();
    return a_instance;
  }

  // marshaller type is ArrayList
  public static ArrayList JiBX_binding_unmarshal_1_17 (ArrayList a_instance, UnmarshallingContext ctx)
   throws JiBXException {

    // Container children may be any mix of grid sections, flex sections, nested containers,
    // page-body, site-body and portlet applications. Each pass tries them in that order, keeps
    // document order in the list, and stops at the first child matching none.
    ctx.pushTrackedObject(a_instance);
    // 1:1 (ordered) mapping to Object collection
    while (true) {
      // 1:1 (unordered) mapping to GridSection collection
      if (ctx.getUnmarshaller("org.welvelix.portal.config.serialize.model.GridSection").isPresent(ctx)) {
        a_instance.add(ctx.getUnmarshaller("org.welvelix.portal.config.serialize.model.GridSection").unmarshal(null, ctx));
        continue;
      }
      // 1:1 (unordered) mapping to FlexSection collection
      if (ctx.getUnmarshaller("org.welvelix.portal.config.serialize.model.FlexSection").isPresent(ctx)) {
        a_instance.add(ctx.getUnmarshaller("org.welvelix.portal.config.serialize.model.FlexSection").unmarshal(null, ctx));
        continue;
      }
      if (ctx.getUnmarshaller("org.welvelix.portal.config.model.Container").isPresent(ctx)) {
        a_instance.add(ctx.getUnmarshaller("org.welvelix.portal.config.model.Container").unmarshal(null, ctx));
        continue;
      }
      if (ctx.getUnmarshaller("org.welvelix.portal.config.model.PageBody").isPresent(ctx)) {
        a_instance.add(ctx.getUnmarshaller("org.welvelix.portal.config.model.PageBody").unmarshal(null, ctx));
        continue;
      }
      if (ctx.getUnmarshaller("org.welvelix.portal.config.model.SiteBody").isPresent(ctx)) {
        a_instance.add(ctx.getUnmarshaller("org.welvelix.portal.config.model.SiteBody").unmarshal(null, ctx));
        continue;
      }
      if (ctx.getUnmarshaller("org.welvelix.portal.config.serialize.PortletApplication").isPresent(ctx)) {
        a_instance.add(ctx.getUnmarshaller("org.welvelix.portal.config.serialize.PortletApplication").unmarshal(null, ctx));
        continue;
      }
      break;
    }
    ctx.popObject();
    return a_instance;
  }

  // marshaller type is Container
  public static Container JiBX_binding_unmarshal_1_18 (Container a_instance, UnmarshallingContext ctx)
   throws JiBXException {

    String text;
    ModelStyle obj_1;

    // Content order is fixed: name, title, icon, access-permissions, factory-id, description,
    // move-apps-permissions, move-containers-permissions, style, then the children. An optional
    // element missing from this sequence takes its default.
    ctx.pushObject(a_instance);
    a_instance.name = ctx.parseElementText(null, "name", null);
    a_instance.title = ctx.parseElementText(null, "title", null);
    a_instance.icon = ctx.parseElementText(null, "icon", null);
    text = ctx.parseElementText(null, "access-permissions", "Everyone");
    a_instance.accessPermissions = (text == null ? null : JibxArraySerialize.deserializePermissions(text));
    a_instance.factoryId = ctx.parseElementText(null, "factory-id", null);
    a_instance.description = ctx.parseElementText(null, "description", null);
    // Both move permission lists share the "Everyone" default with access-permissions, and the
    // writer leaves them off under the same rule.
    text = ctx.parseElementText(null, "move-apps-permissions", "Everyone");
    a_instance.moveAppsPermissions = (text == null ? null : JibxArraySerialize.deserializePermissions(text));
    text = ctx.parseElementText(null, "move-containers-permissions", "Everyone");
    a_instance.moveContainersPermissions = (text == null ? null : JibxArraySerialize.deserializePermissions(text));
    // An existing cssStyle is refilled when a style element follows. Otherwise cssStyle becomes
    // null.
    if (ctx.getUnmarshaller("org.welvelix.portal.config.model.ModelStyle").isPresent(ctx)) {
      // direct mapping to ModelStyle object
      obj_1 = a_instance.cssStyle;
      obj_1 = (ModelStyle)ctx.getUnmarshaller("org.welvelix.portal.config.model.ModelStyle").unmarshal(obj_1, ctx);
    } else {
      obj_1 = null;
    }
    a_instance.cssStyle = obj_1;
    // children reuses an existing list, so reading into a populated Container appends the new
    // children after the old.
    a_instance.children = JiBX_binding_unmarshal_1_17(JiBX_binding_newinstance_1_5(a_instance.children, ctx), ctx);
    ctx.popObject();
    return a_instance;
  }

  // marshaller type is Container
  public static void JiBX_binding_marshalAttr_1_18
   (Container a_instance, MarshallingContext ctx) throws JiBXException {

    MarshallingContext mctx;
    String val_b;

    ctx.pushObject(a_instance);
    mctx = ctx;
    if (a_instance.id != null) {
      mctx = mctx.attribute(0, "id", a_instance.id);
    }
    // template is left off when it equals the reader's default path, so a null template and the
    // default one both read back as the default path.
    if (a_instance.template != null) {
      val_b = a_instance.template;
      if (!Utility.isEqual(val_b, "system:/groovy/portal/webui/container/UIContainer.gtmpl"))
        mctx = mctx.attribute(0, "template", val_b);
    }
    if (a_instance.width != null) {
      mctx = mctx.attribute(0, "width", a_instance.width);
    }
    if (a_instance.height != null) {
      mctx = mctx.attribute(0, "height", a_instance.height);
    }
    if (a_instance.cssClass != null) {
      mctx = mctx.attribute(0, "cssClass", a_instance.cssClass);
    }
    if (a_instance.profiles != null) {
      mctx = mctx.attribute(0, "profiles", a_instance.profiles);
    }
    ctx.popObject();
  }

  // marshaller type is ArrayList
  public static void JiBX_binding_marshal_1_18
   (ArrayList a_instance, MarshallingContext ctx) throws JiBXException {

    Object obj_1;
    int idx_1;
    int tot_1;

    ctx.pushObject(a_instance);
    // Types are tested in the reader's order. An item of none of the six types, or null, raises
    // JiBXException naming its class or NULL.
    for (idx_1 = -1, tot_1 = a_instance.size(); ++idx_1 - tot_1 < 0;) {
      // direct mapping to collection
      obj_1 = a_instance.get(idx_1);
      // 1:1 (ordered) mapping to Object collection
      if (obj_1 instanceof GridSection) {
        // 1:1 (unordered) mapping to GridSection collection
        ctx.getMarshaller
         ("org.welvelix.portal.config.serialize.model.GridSection").marshal(obj_1, ctx);
        continue;
      }
      if (obj_1 instanceof FlexSection) {
        // 1:1 (unordered) mapping to FlexSection collection
        ctx.getMarshaller
         ("org.welvelix.portal.config.serialize.model.FlexSection").marshal(obj_1, ctx);
        continue;
      }
      if (obj_1 instanceof Container) {
        ctx.getMarshaller
         ("org.welvelix.portal.config.model.Container").marshal(obj_1, ctx);
        continue;
      }
      if (obj_1 instanceof PageBody) {
        ctx.getMarshaller
         ("org.welvelix.portal.config.model.PageBody").marshal(obj_1, ctx);
        continue;
      }
      if (obj_1 instanceof SiteBody) {
        ctx.getMarshaller
         ("org.welvelix.portal.config.model.SiteBody").marshal(obj_1, ctx);
        continue;
      }
      if (obj_1 instanceof PortletApplication) {
        ctx.getMarshaller
         ("org.welvelix.portal.config.serialize.PortletApplication").marshal(obj_1, ctx);
        continue;
      }
      throw new JiBXException("Collection item of type " + (obj_1 != null ? obj_1.getClass().getName() : "NULL") +
       " has no binding defined");
    }
    ctx.popObject();
  }

  // marshaller type is Container
  public static void JiBX_binding_marshal_1_19
   (Container a_instance, MarshallingContext ctx) throws JiBXException {

    MarshallingContext mctx;
    String val_b;
    ModelStyle obj_1;

    ctx.pushObject(a_instance);
    mctx = ctx;
    // Elements are written in the reader's fixed sequence. Changing the order here without
    // changing it in unmarshal_1_18 would make the reader skip the moved element.
    if (a_instance.name != null) {
      mctx = mctx.element(0, "name", a_instance.name);
    }
    if (a_instance.title != null) {
      mctx = mctx.element(0, "title", a_instance.title);
    }
    if (a_instance.icon != null) {
      mctx = mctx.element(0, "icon", a_instance.icon);
    }
    if (a_instance.accessPermissions != null) {
      val_b = JibxArraySerialize.serializePermissions(a_instance.accessPermissions);
      if (!Utility.isEqual(val_b, "Everyone"))
        mctx = mctx.element(0, "access-permissions", val_b);
    }
    if (a_instance.factoryId != null) {
      mctx = mctx.element(0, "factory-id", a_instance.factoryId);
    }
    if (a_instance.description != null) {
      mctx = mctx.element(0, "description", a_instance.description);
    }
    if (a_instance.moveAppsPermissions != null) {
      val_b = JibxArraySerialize.serializePermissions(a_instance.moveAppsPermissions);
      if (!Utility.isEqual(val_b, "Everyone"))
        mctx = mctx.element(0, "move-apps-permissions", val_b);
    }
    // A null permission array writes nothing and reads back as the deserialized "Everyone", so
    // null does not survive a round trip.
    if (a_instance.moveContainersPermissions != null) {
      val_b = JibxArraySerialize.serializePermissions(a_instance.moveContainersPermissions);
      if (!Utility.isEqual(val_b, "Everyone"))
        mctx.element(0, "move-containers-permissions", val_b);
    }
    if (a_instance.cssStyle != null) {
      // direct mapping to ModelStyle object
      obj_1 = a_instance.cssStyle;
      ctx.getMarshaller
       ("org.welvelix.portal.config.model.ModelStyle").marshal(obj_1, ctx);
    }
    // children must be non-null, because the list writer calls size() on it.
    JiBX_binding_marshal_1_18(a_instance.children, ctx);
    ctx.popObject();
  }

  /**
   * Creates a Page only when none was passed in.
   */
  public static Page JiBX_binding_newinstance_1_19 (Page a_instance, UnmarshallingContext ctx)
   throws JiBXException {

    if (a_instance == null) {
      a_instance = new Page();
    }
    return a_instance;
  }

  // marshaller type is Page
  public static Page JiBX_binding_unmarshalAttr_1_19 (Page a_instance, UnmarshallingContext ctx)
   throws JiBXException {

    // profiles is a page's only attribute. When absent it becomes null, and a null value is left
    // off on write.
    ctx.pushTrackedObject(a_instance);
    a_instance.profiles = ctx.attributeText(null, "profiles", null);
    ctx.popObject();
    return a_instance;
  }

  // marshaller type is ArrayList
  public static ArrayList JiBX_binding_unmarshal_1_20 (ArrayList a_instance, UnmarshallingContext ctx)
   throws JiBXException {

    // Page children may mix containers, page-body and portlet applications, tried in that order on
    // each pass. A site-body or section element is not accepted here and ends the list.
    ctx.pushTrackedObject(a_instance);
    // 1:1 (ordered) mapping to Object collection
    while (true) {
      if (ctx.getUnmarshaller("org.welvelix.portal.config.model.Container").isPresent(ctx)) {
        a_instance.add(ctx.getUnmarshaller("org.welvelix.portal.config.model.Container").unmarshal(null, ctx));
        continue;
      }
      if (ctx.getUnmarshaller("org.welvelix.portal.config.model.PageBody").isPresent(ctx)) {
        a_instance.add(ctx.getUnmarshaller("org.welvelix.portal.config.model.PageBody").unmarshal(null, ctx));
        continue;
      }
      if (ctx.getUnmarshaller("org.welvelix.portal.config.serialize.PortletApplication").isPresent(ctx)) {
        a_instance.add(ctx.getUnmarshaller("org.welvelix.portal.config.serialize.PortletApplication").unmarshal(null, ctx));
        continue;
      }
      break;
    }
    ctx.popObject();
    return a_instance;
  }

  // marshaller type is Page
  public static Page JiBX_binding_unmarshal_1_21 (Page a_instance, UnmarshallingContext ctx)
   throws JiBXException {

    String text;
    ModelStyle obj_1;

    ctx.pushObject(a_instance);
    // legacy elements are skipped
    while (ctx.isAt(null, "page-id")) {
      ctx.parsePastElement(null, "page-id");
    }
    while (ctx.isAt(null, "owner-type")) {
      ctx.parsePastElement(null, "owner-type");
    }
    while (ctx.isAt(null, "owner-id")) {
      ctx.parsePastElement(null, "owner-id");
    }
    // name is required, and its absence fails the read. The remaining elements up to
    // move-containers-permissions are optional.
    a_instance.name = ctx.parseElementText(null, "name");
    a_instance.title = ctx.parseElementText(null, "title", null);
    a_instance.factoryId = ctx.parseElementText(null, "factory-id", null);
    text = ctx.parseElementText(null, "access-permissions", "Everyone");
    a_instance.accessPermissions = (text == null ? null : JibxArraySerialize.deserializePermissions(text));
    a_instance.JiBX_access_store_editPermission_3_0(
      ctx.parseElementText(null, "edit-permission", null)
    );
    // show-max-window and hide-shared-layout default to false and are written back only when true.
    a_instance.JiBX_access_store_showMaxWindow_3_0(
      ctx.parseElementBoolean(null, "show-max-window", false)
    );
    a_instance.JiBX_access_store_hideSharedLayout_3_0(
      ctx.parseElementBoolean(null, "hide-shared-layout", false)
    );
    text = ctx.parseElementText(null, "move-apps-permissions", "Everyone");
    a_instance.moveAppsPermissions = (text == null ? null : JibxArraySerialize.deserializePermissions(text));
    text = ctx.parseElementText(null, "move-containers-permissions", "Everyone");
    a_instance.moveContainersPermissions = (text == null ? null : JibxArraySerialize.deserializePermissions(text));
    // As for containers, a missing style element sets cssStyle to null.
    if (ctx.getUnmarshaller("org.welvelix.portal.config.model.ModelStyle").isPresent(ctx)) {
      // direct mapping to ModelStyle object
      obj_1 = a_instance.cssStyle;
      obj_1 = (ModelStyle)ctx.getUnmarshaller("org.welvelix.portal.config.model.ModelStyle").unmarshal(obj_1, ctx);
    } else {
      obj_1 = null;
    }
    a_instance.cssStyle = obj_1;
    // Reuses the page's existing children list, so earlier children stay ahead of the parsed ones.
    a_instance.children = JiBX_binding_unmarshal_1_20(JiBX_binding_newinstance_1_5(a_instance.children, ctx), ctx);
    ctx.popObject();
    return a_instance;
  }

  // marshaller type is Page
  public static void JiBX_binding_marshalAttr_1_21
   (Page a_instance, MarshallingContext ctx) throws JiBXException {

    ctx.pushObject(a_instance);
    if (a_instance.profiles != null) {
      ctx.attribute(0, "profiles", a_instance.profiles);
    }
    ctx.popObject();
  }

  // marshaller type is ArrayList
  public static void JiBX_binding_marshal_1_21
   (ArrayList a_instance, MarshallingContext ctx) throws JiBXException {

    Object obj_1;
    int idx_1;
    int tot_1;

    ctx.pushObject(a_instance);
    // Dispatch follows the reader's order. Any item that is not a Container, PageBody or
    // PortletApplication, including null, raises JiBXException.
    for (idx_1 = -1, tot_1 = a_instance.size(); ++idx_1 - tot_1 < 0;) {
      // direct mapping to collection
      obj_1 = a_instance.get(idx_1);
      // 1:1 (ordered) mapping to Object collection
      if (obj_1 instanceof Container) {
        ctx.getMarshaller
         ("org.welvelix.portal.config.model.Container").marshal(obj_1, ctx);
        continue;
      }
      if (obj_1 instanceof PageBody) {
        ctx.getMarshaller
         ("org.welvelix.portal.config.model.PageBody").marshal(obj_1, ctx);
        continue;
      }
      if (obj_1 instanceof PortletApplication) {
        ctx.getMarshaller
         ("org.welvelix.portal.config.serialize.PortletApplication").marshal(obj_1, ctx);
        continue;
      }
      throw new JiBXException("Collection item of type " + (obj_1 != null ? obj_1.getClass().getName() : "NULL") +
       " has no binding defined");
    }
    ctx.popObject();
  }

  // marshaller type is Page
  public static void JiBX_binding_marshal_1_22
   (Page a_instance, MarshallingContext ctx) throws JiBXException {

    MarshallingContext mctx;
    String val_b;
    boolean val_flag;
    ModelStyle obj_1;

    ctx.pushObject(a_instance);
    // name is written unconditionally, matching the reader that requires it.
    mctx = ctx.element(0, "name", a_instance.name);
    if (a_instance.title != null) {
      mctx = mctx.element(0, "title", a_instance.title);
    }
    if (a_instance.factoryId != null) {
      mctx = mctx.element(0, "factory-id", a_instance.factoryId);
    }
    if (a_instance.accessPermissions != null) {
      val_b = JibxArraySerialize.serializePermissions(a_instance.accessPermissions);
      if (!Utility.isEqual(val_b, "Everyone"))
        mctx = mctx.element(0, "access-permissions", val_b);
    }
    if (a_instance.JiBX_access_load_editPermission_3_0() != null) {
      mctx = mctx.element(0, "edit-permission", a_instance.JiBX_access_load_editPermission_3_0());
    }
    val_flag = a_instance.JiBX_access_load_showMaxWindow_3_0();
    // Example: showMaxWindow true writes show-max-window with true, while false writes nothing and
    // reads back as false.
    if (val_flag) // omit default values from serialized form
    {
      mctx = mctx.element(0, "show-max-window", Utility.serializeBoolean(val_flag));
    }
    val_flag = a_instance.JiBX_access_load_hideSharedLayout_3_0();
    if (val_flag) // omit default values from serialized form
    {
      mctx = mctx.element(0, "hide-shared-layout", Utility.serializeBoolean(val_flag));
    }
    if (a_instance.moveAppsPermissions != null) {
      val_b = JibxArraySerialize.serializePermissions(a_instance.moveAppsPermissions);
      if (!Utility.isEqual(val_b, "Everyone"))
        mctx = mctx.element(0, "move-apps-permissions", val_b);
    }
    if (a_instance.moveContainersPermissions != null) {
      val_b = JibxArraySerialize.serializePermissions(a_instance.moveContainersPermissions);
      if (!Utility.isEqual(val_b, "Everyone"))
        mctx.element(0, "move-containers-permissions", val_b);
    }
    if (a_instance.cssStyle != null) {
      // direct mapping to ModelStyle object
      obj_1 = a_instance.cssStyle;
      ctx.getMarshaller
       ("org.welvelix.portal.config.model.ModelStyle").marshal(obj_1, ctx);
    }
    // children must be non-null for the list writer.
    JiBX_binding_marshal_1_21(a_instance.children, ctx);
    ctx.popObject();
  }

  /**
   * Creates a PageNode only when the node unmarshaller passes null.
   */
  public static PageNode JiBX_binding_newinstance_1_22 (PageNode a_instance, UnmarshallingContext ctx)
   throws JiBXException {

    if (a_instance == null) {
      a_instance = new PageNode();
    }
    return a_instance;
  }

  // marshaller type is I18NString
  public static I18NString JiBX_binding_newinstance_1_23 (I18NString a_instance, UnmarshallingContext ctx)
   throws JiBXException {

    // Uses I18NString.create when the node has no label list yet. An existing list is appended to.
    if (a_instance == null) {
      a_instance = I18NString.create();
    }
    return a_instance;
  }

  // marshaller type is I18NString
  public static I18NString JiBX_binding_unmarshal_1_23 (I18NString a_instance, UnmarshallingContext ctx)
   throws JiBXException {

    ctx.pushTrackedObject(a_instance);
    // Collects consecutive label elements, each read by the LocalizedString unmarshaller. The
    // first non-label element ends the list.
    while (ctx.getUnmarshaller("org.welvelix.portal.config.model.LocalizedString").isPresent(ctx)) {
      // 1:1 (unordered) mapping to LocalizedString collection
      a_instance.add(ctx.getUnmarshaller("org.welvelix.portal.config.model.LocalizedString").unmarshal(null, ctx));
    }
    ctx.popObject();
    return a_instance;
  }

  ////////////////////////////////////////////////////////
  // test method for PageNode contents
  ////////////////////////////////////////////////////////
  public static boolean JiBX_binding_test_1_23 (UnmarshallingContext ctx) throws JiBXException {
    // Tells the PageNode reader whether at least one node element follows, so it can choose
    // between a list and null.
    return ctx.getUnmarshaller("org.welvelix.portal.config.model.PageNode").isPresent(ctx);
  }

  // marshaller type is ArrayList
  public static ArrayList JiBX_binding_unmarshal_1_24 (ArrayList a_instance, UnmarshallingContext ctx)
   throws JiBXException {

    PageNode obj_1;

    ctx.pushTrackedObject(a_instance);
    // Reads consecutive node elements, each through the PageNode unmarshaller, so nested nodes
    // recurse to any depth.
    while (ctx.getUnmarshaller("org.welvelix.portal.config.model.PageNode").isPresent(ctx)) {
      // 1:1 (unordered) mapping to PageNode collection
      obj_1 = (PageNode)ctx.getUnmarshaller("org.welvelix.portal.config.model.PageNode").unmarshal(null, ctx);
      a_instance.add(obj_1);
    }
    ctx.popObject();
    return a_instance;
  }

  // marshaller type is PageNode
  public static PageNode JiBX_binding_unmarshal_1_25 (PageNode a_instance, UnmarshallingContext ctx)
   throws JiBXException {

    String text;

    // Content order: uri, name, labels, icon, start and end publication dates, visibility,
    // page-reference, then child nodes. name is the only required element.
    ctx.pushTrackedObject(a_instance);
    a_instance.setUri(
      ctx.parseElementText(null, "uri", null)
    );
    a_instance.JiBX_access_store_name_2_0(
      ctx.parseElementText(null, "name")
    );
    a_instance.JiBX_access_store_labels_2_0(JiBX_binding_unmarshal_1_23
     (JiBX_binding_newinstance_1_23(a_instance.JiBX_access_load_labels_2_0(), ctx), ctx));
    a_instance.JiBX_access_store_icon_2_0(
      ctx.parseElementText(null, "icon", null)
    );
    text = ctx.parseElementText(null, "start-publication-date", null);
    // Publication dates go through Utility.deserializeDateTime and stay null when the element is
    // absent.
    a_instance.JiBX_access_store_startPublicationDate_2_0(text == null ? null : Utility.deserializeDateTime(text));
    text = ctx.parseElementText(null, "end-publication-date", null);
    a_instance.JiBX_access_store_endPublicationDate_2_0(text == null ? null : Utility.deserializeDateTime(text));
    // visibility defaults to DISPLAYED and is converted with Visibility.valueOf, which throws
    // IllegalArgumentException for a name the enum does not define.
    text = ctx.parseElementText(null, "visibility", "DISPLAYED");
    a_instance.JiBX_access_store_visibility_2_0(text == null ? null : Visibility.valueOf(text));
    text = ctx.parseElementText(null, "page-reference", null);
    a_instance.JiBX_access_store_pageReference_2_0(text == null ? null : JibxStringSerialize.deserializeString(text));
    // When no node element follows, nodes is set to null rather than to an empty list. A
    // navigation fragment, by contrast, always gets a list.
    a_instance.setNodes((!(JiBX_binding_test_1_23(ctx))) ? null : JiBX_binding_unmarshal_1_24
     (JiBX_binding_newinstance_1_5(a_instance.getNodes(), ctx), ctx));
    ctx.popObject();
    return a_instance;
  }

  // marshaller type is I18NString
  public static void JiBX_binding_marshal_1_25
   (I18NString a_instance, MarshallingContext ctx) throws JiBXException {

    Object obj_1;
    int idx_1;
    int tot_1;

    ctx.pushObject(a_instance);
    // Every label must be a LocalizedString. Any other item, or null, stops the write with
    // JiBXException.
    for (idx_1 = -1, tot_1 = a_instance.size(); ++idx_1 - tot_1 < 0;) {
      // direct mapping to collection
      obj_1 = a_instance.get(idx_1);
      if (!(obj_1 instanceof LocalizedString)) // 1:1 (unordered) mapping to LocalizedString collection
      {
        throw new JiBXException("Collection item of type " + (obj_1 != null ? obj_1.getClass().getName() : "NULL") +
         " has no binding defined");
      } else {
        ctx.getMarshaller
         ("org.welvelix.portal.config.model.LocalizedString").marshal(obj_1, ctx);
      }
    }
    ctx.popObject();
  }

  // marshaller type is ArrayList
  public static void JiBX_binding_marshal_1_26
   (ArrayList a_instance, MarshallingContext ctx) throws JiBXException {

    int idx_1;
    PageNode obj_1;
    int tot_1;

    ctx.pushObject(a_instance);
    for (idx_1 = -1, tot_1 = a_instance.size(); ++idx_1 - tot_1 < 0;) {
      // Items are cast to PageNode, so an item of another type fails with ClassCastException
      // rather than the JiBXException the other list writers throw.
      obj_1 = (PageNode)a_instance.get(idx_1);
      ctx.getMarshaller
       ("org.welvelix.portal.config.model.PageNode").marshal(obj_1, ctx);
    }
    ctx.popObject();
  }

  // marshaller type is PageNode
  public static void JiBX_binding_marshal_1_27
   (PageNode a_instance, MarshallingContext ctx) throws JiBXException {

    MarshallingContext mctx;
    String val_b;
    ArrayList a_node;

    ctx.pushObject(a_instance);
    mctx = ctx;
    if (a_instance.getUri() != null) {
      mctx = mctx.element(0, "uri", a_instance.getUri());
    }
    // name is always written, and the labels list is passed straight on, so it must be non-null.
    mctx = mctx.element(0, "name", a_instance.JiBX_access_load_name_2_0());
    JiBX_binding_marshal_1_25(a_instance.JiBX_access_load_labels_2_0(), ctx);
    if (a_instance.JiBX_access_load_icon_2_0() != null) {
      mctx = mctx.element(0, "icon", a_instance.JiBX_access_load_icon_2_0());
    }
    if (a_instance.JiBX_access_load_startPublicationDate_2_0() != null) {
      mctx = mctx.element(0, "start-publication-date", Utility.serializeDateTime(a_instance.JiBX_access_load_startPublicationDate_2_0()));
    }
    if (a_instance.JiBX_access_load_endPublicationDate_2_0() != null) {
      mctx = mctx.element(0, "end-publication-date", Utility.serializeDateTime(a_instance.JiBX_access_load_endPublicationDate_2_0()));
    }
    // visibility is written by enum name and left off when it is DISPLAYED, the reader's default.
    // Example: any other constant writes its name, while DISPLAYED and null both write nothing and
    // read back as DISPLAYED.
    if (a_instance.JiBX_access_load_visibility_2_0() != null) {
      val_b = (a_instance.JiBX_access_load_visibility_2_0()).name();
      if (!Utility.isEqual(val_b, "DISPLAYED"))
        mctx = mctx.element(0, "visibility", val_b);
    }
    if (a_instance.JiBX_access_load_pageReference_2_0() != null) {
      mctx.element(0, "page-reference", a_instance.JiBX_access_load_pageReference_2_0());
    }
    // A null nodes list writes no node elements and reads back as null. An empty list also writes
    // none and likewise reads back as null.
    a_node = a_instance.getNodes();
    if (a_node != null) {
      JiBX_binding_marshal_1_26(a_node, ctx);
    }
    ctx.popObject();
  }

  /**
   * Creates a PageBody only when the caller passes null.
   */
  public static PageBody JiBX_binding_newinstance_1_27 (PageBody a_instance, UnmarshallingContext ctx)
   throws JiBXException {

    if (a_instance == null) {
      a_instance = new PageBody();
    }
    return a_instance;
  }

  // marshaller type is PageBody
  public static PageBody JiBX_binding_unmarshal_1_27 (PageBody a_instance, UnmarshallingContext ctx)
   throws JiBXException {

    // A page-body has no attributes or content handled here, so reading only registers the object
    // on the context stack and returns it.
    ctx.pushTrackedObject(a_instance);
    ctx.popObject();
    return a_instance;
  }

  // marshaller type is PageBody
  public static void JiBX_binding_marshal_1_28
   (PageBody a_instance, MarshallingContext ctx) throws JiBXException {

    // Writes nothing inside the element. The enclosing tags come from the PageBody access class.
    ctx.pushObject(a_instance);
    ctx.popObject();
  }

  /**
   * Creates a SiteBody only when the caller passes null.
   */
  public static SiteBody JiBX_binding_newinstance_1_28 (SiteBody a_instance, UnmarshallingContext ctx)
   throws JiBXException {

    if (a_instance == null) {
      a_instance = new SiteBody();
    }
    return a_instance;
  }

  // marshaller type is SiteBody
  public static SiteBody JiBX_binding_unmarshal_1_28 (SiteBody a_instance, UnmarshallingContext ctx)
   throws JiBXException {

    // Like page-body, a site-body carries no fields here, so nothing is read.
    ctx.pushTrackedObject(a_instance);
    ctx.popObject();
    return a_instance;
  }

  // marshaller type is SiteBody
  public static void JiBX_binding_marshal_1_29
   (SiteBody a_instance, MarshallingContext ctx) throws JiBXException {

    // Writes no content for the site-body.
    ctx.pushObject(a_instance);
    ctx.popObject();
  }

  /**
   * Creates a PortalConfig only when none was passed in.
   */
  public static PortalConfig JiBX_binding_newinstance_1_29 (PortalConfig a_instance, UnmarshallingContext ctx)
   throws JiBXException {

    if (a_instance == null) {
      a_instance = new PortalConfig();
    }
    return a_instance;
  }

  // marshaller type is PortalConfig
  public static PortalConfig JiBX_binding_unmarshal_1_29 (PortalConfig a_instance, UnmarshallingContext ctx)
   throws JiBXException {

    String text;
    // Holds one flag per element that may appear, indexed 0 to 10 in the order tested below. A
    // second occurrence of any of them fails with a duplicate-element error.
    boolean[] done = new boolean[11];
    Properties obj_1;

    ctx.pushTrackedObject(a_instance);
    // Unlike the other readers, this one accepts its elements in any order. Each pass tests the
    // current element against every name, and the loop ends at the first element matching none.
    while (true) // process all content from same parent
    {
      if (ctx.isAt(null, "portal-name")) {
        if (done[0])
          ctx.throwNameException("Duplicate element ", null, "portal-name");
        done[0] = true;
        a_instance.JiBX_access_store_name_2_0(
          ctx.parseElementText(null, "portal-name")
        );
        continue;
      }
      if (ctx.isAt(null, "label")) {
        if (done[1])
          ctx.throwNameException("Duplicate element ", null, "label");
        done[1] = true;
        a_instance.JiBX_access_store_label_2_0(
          ctx.parseElementText(null, "label")
        );
        continue;
      }
      if (ctx.isAt(null, "description")) {
        if (done[2])
          ctx.throwNameException("Duplicate element ", null, "description");
        done[2] = true;
        a_instance.JiBX_access_store_description_2_0(
          ctx.parseElementText(null, "description")
        );
        continue;
      }
      if (ctx.isAt(null, "locale")) {
        if (done[3])
          ctx.throwNameException("Duplicate element ", null, "locale");
        done[3] = true;
        a_instance.JiBX_access_store_locale_2_0(
          ctx.parseElementText(null, "locale")
        );
        continue;
      }
      if (ctx.isAt(null, "access-permissions")) {
        if (done[4])
          ctx.throwNameException("Duplicate element ", null, "access-permissions");
        done[4] = true;
        // Here access-permissions has no default. When the element is absent the setter is not
        // called, and the field keeps whatever the PortalConfig already held.
        text = ctx.parseElementText(null, "access-permissions");
        a_instance.JiBX_access_store_accessPermissions_2_0(text == null ? null : JibxArraySerialize.deserializePermissions(text));
        continue;
      }
      if (ctx.isAt(null, "edit-permission")) {
        if (done[5])
          ctx.throwNameException("Duplicate element ", null, "edit-permission");
        done[5] = true;
        a_instance.JiBX_access_store_editPermission_2_0(
          ctx.parseElementText(null, "edit-permission")
        );
        continue;
      }
      if (ctx.isAt(null, "skin")) {
        if (done[6])
          ctx.throwNameException("Duplicate element ", null, "skin");
        done[6] = true;
        a_instance.JiBX_access_store_skin_2_0(
          ctx.parseElementText(null, "skin")
        );
        continue;
      }
      if (ctx.isAt(null, "displayed")) {
        if (done[7])
          ctx.throwNameException("Duplicate element ", null, "displayed");
        done[7] = true;
        // displayed and display-order are parsed as boolean and int. Text that cannot be parsed
        // that way fails the read.
        a_instance.JiBX_access_store_displayed_2_0(
            ctx.parseElementBoolean(null, "displayed")
        );
        continue;
      }
      if (ctx.isAt(null, "display-order")) {
        if (done[8])
          ctx.throwNameException("Duplicate element ", null, "display-order");
        done[8] = true;
        a_instance.JiBX_access_store_displayOrder_2_0(
          ctx.parseElementInt(null, "display-order")
        );
        continue;
      }
      // A properties element is read through the Properties unmarshaller into the existing
      // Properties object when there is one.
      if (ctx.getUnmarshaller("org.welvelix.portal.config.model.Properties").isPresent(ctx)) {
        if (done[9])
          ctx.throwNameException("Duplicate element ", null, "properties");
        done[9] = true;
        // unordered direct mapping to single Properties object
        if (ctx.getUnmarshaller("org.welvelix.portal.config.model.Properties").isPresent(ctx)) {
          obj_1 = a_instance.JiBX_access_load_properties_2_0();
          obj_1 = (Properties)ctx.getUnmarshaller("org.welvelix.portal.config.model.Properties").unmarshal(obj_1, ctx);
        } else {
          obj_1 = null;
        }
        a_instance.JiBX_access_store_properties_2_0(obj_1);
        continue;
      }
      // portal-layout is read as a Container under its own element name. It calls the Container
      // attribute and content readers directly, because the Container unmarshaller accepts only
      // the container element.
      if (ctx.isAt(null, "portal-layout")) {
        if (done[10])
          ctx.throwNameException("Duplicate element ", null, "portal-layout");
        done[10] = true;
        // unordered mapping using single Container object
        if (ctx.isAt(null, "portal-layout")) {
          // The same attribute-then-content sequence as the Container access class, reusing any
          // layout the PortalConfig already holds.
          ctx.parseToStartTag(null, "portal-layout");
          a_instance.JiBX_access_store_portalLayout_2_0
           (JiBX_binding_unmarshalAttr_1_16(JiBX_binding_newinstance_1_16(a_instance.JiBX_access_load_portalLayout_2_0(),
           ctx), ctx));
          ctx.parsePastStartTag(null, "portal-layout");
          a_instance.JiBX_access_store_portalLayout_2_0
           (JiBX_binding_unmarshal_1_18(a_instance.JiBX_access_load_portalLayout_2_0(), ctx));
          ctx.parsePastCurrentEndTag(null, "portal-layout");
        }
        continue;
      }
      break;
    }
    // Required elements are checked only after the loop, so portal-name and locale may appear
    // anywhere among the others. Missing either one fails the read.
    if (!done[0]) // required element
    {
      ctx.throwNameException("Missing required element ", null, "portal-name");
    }
    if (!done[3]) // required element
    {
      ctx.throwNameException("Missing required element ", null, "locale");
    }
    ctx.popObject();
    return a_instance;
  }

  // marshaller type is PortalConfig
  public static void JiBX_binding_marshal_1_30
   (PortalConfig a_instance, MarshallingContext ctx) throws JiBXException {

    MarshallingContext mctx;
    Container a_portalLayout;
    String val_b;
    Properties a_properties;

    ctx.pushObject(a_instance);
    // portal-name and locale are always written. The fixed output order is accepted by the
    // any-order reader.
    mctx = ctx.element(0, "portal-name", a_instance.JiBX_access_load_name_2_0());
    if (a_instance.JiBX_access_load_label_2_0() != null) {
      val_b = a_instance.JiBX_access_load_label_2_0();
      // label and description are left off when null or empty, so an empty string reads back as
      // absent.
      if (!Utility.isEqual(val_b, ""))
        mctx = mctx.element(0, "label", val_b);
    }
    if (a_instance.JiBX_access_load_description_2_0() != null) {
      val_b = a_instance.JiBX_access_load_description_2_0();
      if (!Utility.isEqual(val_b, ""))
        mctx = mctx.element(0, "description", val_b);
    }
    mctx = mctx.element(0, "locale", a_instance.JiBX_access_load_locale_2_0());
    if (a_instance.JiBX_access_load_accessPermissions_2_0() != null) {
      val_b = JibxArraySerialize.serializePermissions(a_instance.JiBX_access_load_accessPermissions_2_0());
      if (!Utility.isEqual(val_b, "Everyone"))
        mctx = mctx.element(0, "access-permissions", val_b);
    }
    if (a_instance.JiBX_access_load_editPermission_2_0() != null) {
      mctx = mctx.element(0, "edit-permission", a_instance.JiBX_access_load_editPermission_2_0());
    }
    if (a_instance.JiBX_access_load_skin_2_0() != null) {
      mctx = mctx.element(0, "skin", a_instance.JiBX_access_load_skin_2_0());
    }
    boolean val_b2 = a_instance.JiBX_access_load_displayed_2_0();
    // displayed is written only when false, and display-order only when it is not 0. Example:
    // displayed true and displayOrder 0 produce neither element.
    if (!val_b2) {
      mctx = mctx.element(0, "displayed", Utility.serializeBoolean(val_b2));
    }
    int val_b22 = a_instance.JiBX_access_load_displayOrder_2_0();
    if (val_b22 != 0) {
      mctx.element(0, "display-order", Utility.serializeInt(val_b22));
    }
    if (a_instance.JiBX_access_load_properties_2_0() != null) {
      // direct mapping to Properties object
      a_properties = a_instance.JiBX_access_load_properties_2_0();
      ctx.getMarshaller
       ("org.welvelix.portal.config.model.Properties").marshal(a_properties, ctx);
    }
    if (a_instance.JiBX_access_load_portalLayout_2_0() != null) {
      // direct mapping to Container object
      a_portalLayout = a_instance.JiBX_access_load_portalLayout_2_0();
      // Writes the layout under the portal-layout element name using Container's attribute and
      // content writers, mirroring the reader.
      ctx.startTagAttributes(0, "portal-layout");
      JiBX_binding_marshalAttr_1_18(a_portalLayout, ctx);
      ctx.closeStartContent();
      JiBX_binding_marshal_1_19(a_portalLayout, ctx);
      ctx.endTag(0, "portal-layout");
    }
    ctx.popObject();
  }

  /**
   * Creates a PageSet only when none was passed in.
   */
  public static Page.PageSet JiBX_binding_newinstance_1_30 (Page.PageSet a_instance, UnmarshallingContext ctx)
   throws JiBXException {

    if (a_instance == null) {
      a_instance = new Page.PageSet();
    }
    return a_instance;
  }

  // marshaller type is ArrayList
  public static ArrayList JiBX_binding_unmarshal_1_31 (ArrayList a_instance, UnmarshallingContext ctx)
   throws JiBXException {

    Page obj_1;

    ctx.pushTrackedObject(a_instance);
    // Reads consecutive page elements through the Page unmarshaller, and stops at the first
    // non-page element.
    while (ctx.getUnmarshaller("org.welvelix.portal.config.model.Page").isPresent(ctx)) {
      // 1:1 (unordered) mapping to Page collection
      obj_1 = (Page)ctx.getUnmarshaller("org.welvelix.portal.config.model.Page").unmarshal(null, ctx);
      a_instance.add(obj_1);
    }
    ctx.popObject();
    return a_instance;
  }

  // marshaller type is PageSet
  public static Page.PageSet JiBX_binding_unmarshal_1_32 (Page.PageSet a_instance, UnmarshallingContext ctx)
   throws JiBXException {

    ctx.pushTrackedObject(a_instance);
    // The existing pages list is reused, so reading into a populated PageSet appends pages.
    a_instance.JiBX_access_store_pages_1_0(
      JiBX_binding_unmarshal_1_31(JiBX_binding_newinstance_1_5(a_instance.JiBX_access_load_pages_1_0(), ctx), ctx)
    );
    ctx.popObject();
    return a_instance;
  }

  // marshaller type is ArrayList
  public static void JiBX_binding_marshal_1_32
   (ArrayList a_instance, MarshallingContext ctx) throws JiBXException {

    int idx_1;
    Page obj_1;
    int tot_1;

    ctx.pushObject(a_instance);
    for (idx_1 = -1, tot_1 = a_instance.size(); ++idx_1 - tot_1 < 0;) {
      // Items are cast to Page, so an item of another type fails with ClassCastException.
      obj_1 = (Page)a_instance.get(idx_1);
      ctx.getMarshaller
       ("org.welvelix.portal.config.model.Page").marshal(obj_1, ctx);
    }
    ctx.popObject();
  }

  // marshaller type is PageSet
  public static void JiBX_binding_marshal_1_33
   (Page.PageSet a_instance, MarshallingContext ctx) throws JiBXException {

    ctx.pushObject(a_instance);
    // The pages list must be non-null, because the writer calls size() on it.
    JiBX_binding_marshal_1_32(a_instance.JiBX_access_load_pages_1_0(), ctx);
    ctx.popObject();
  }

  /**
   * Creates a PageNavigation only when none was passed in.
   */
  public static PageNavigation JiBX_binding_newinstance_1_33 (PageNavigation a_instance, UnmarshallingContext ctx)
   throws JiBXException {

    if (a_instance == null) {
      a_instance = new PageNavigation();
    }
    return a_instance;
  }

  // marshaller type is ArrayList
  public static ArrayList JiBX_binding_unmarshal_1_34 (ArrayList a_instance, UnmarshallingContext ctx)
   throws JiBXException {

    ctx.pushTrackedObject(a_instance);
    // Collects consecutive fragment elements through the NavigationFragment unmarshaller.
    while (ctx.getUnmarshaller("org.welvelix.portal.config.model.NavigationFragment").isPresent(ctx)) {
      // 1:1 (unordered) mapping to NavigationFragment collection
      a_instance.add(ctx.getUnmarshaller("org.welvelix.portal.config.model.NavigationFragment").unmarshal(null, ctx));
    }
    ctx.popObject();
    return a_instance;
  }

  // marshaller type is PageNavigation
  public static PageNavigation JiBX_binding_unmarshal_1_35 (PageNavigation a_instance, UnmarshallingContext ctx)
   throws JiBXException {

    // owner-type and owner-id are optional, and priority defaults to -1 when absent. These three
    // must come in this order, before the fragments.
    ctx.pushTrackedObject(a_instance);
    a_instance.JiBX_access_store_ownerType_1_0(
      ctx.parseElementText(null, "owner-type", null)
    );
    a_instance.JiBX_access_store_ownerId_1_0(
      ctx.parseElementText(null, "owner-id", null)
    );
    a_instance.JiBX_access_store_priority_1_0(
      ctx.parseElementInt(null, "priority", -1)
    );
    a_instance.JiBX_access_store_fragments_1_0(
      JiBX_binding_unmarshal_1_34(JiBX_binding_newinstance_1_5(a_instance.JiBX_access_load_fragments_1_0(), ctx), ctx)
    );
    ctx.popObject();
    return a_instance;
  }

  // marshaller type is ArrayList
  public static void JiBX_binding_marshal_1_35
   (ArrayList a_instance, MarshallingContext ctx) throws JiBXException {

    Object obj_1;
    int idx_1;
    int tot_1;

    ctx.pushObject(a_instance);
    for (idx_1 = -1, tot_1 = a_instance.size(); ++idx_1 - tot_1 < 0;) {
      // direct mapping to collection
      obj_1 = a_instance.get(idx_1);
      // Only NavigationFragment items are accepted. Any other item, or null, raises JiBXException.
      if (!(obj_1 instanceof NavigationFragment)) // 1:1 (unordered) mapping to NavigationFragment collection
      {
        throw new JiBXException("Collection item of type " + (obj_1 != null ? obj_1.getClass().getName() : "NULL") +
         " has no binding defined");
      } else {
        ctx.getMarshaller
         ("org.welvelix.portal.config.model.NavigationFragment").marshal(obj_1, ctx);
      }
    }
    ctx.popObject();
  }

  // marshaller type is PageNavigation
  public static void JiBX_binding_marshal_1_36
   (PageNavigation a_instance, MarshallingContext ctx) throws JiBXException {

    MarshallingContext mctx;
    int val_b;

    ctx.pushObject(a_instance);
    mctx = ctx;
    if (a_instance.JiBX_access_load_ownerType_1_0() != null) {
      mctx = mctx.element(0, "owner-type", a_instance.JiBX_access_load_ownerType_1_0());
    }
    if (a_instance.JiBX_access_load_ownerId_1_0() != null) {
      mctx = mctx.element(0, "owner-id", a_instance.JiBX_access_load_ownerId_1_0());
    }
    val_b = a_instance.JiBX_access_load_priority_1_0();
    // priority is written only when it differs from -1. Example: 5 writes priority 5, while -1
    // writes nothing and reads back as -1.
    if (val_b != -1) {
      mctx.element(0, "priority", Utility.serializeInt(val_b));
    }
    JiBX_binding_marshal_1_35(a_instance.JiBX_access_load_fragments_1_0(), ctx);
    ctx.popObject();
  }

  /**
   * Creates a NavigationFragment only when none was passed in.
   */
  public static NavigationFragment JiBX_binding_newinstance_1_36 (NavigationFragment a_instance, UnmarshallingContext ctx)
   throws JiBXException {

    if (a_instance == null) {
      a_instance = new NavigationFragment();
    }
    return a_instance;
  }

  // marshaller type is ArrayList
  public static ArrayList JiBX_binding_unmarshal_1_37 (ArrayList a_instance, UnmarshallingContext ctx)
   throws JiBXException {

    ctx.pushTrackedObject(a_instance);
    // Reads consecutive node elements as PageNode objects, and an empty run yields an empty list.
    while (ctx.getUnmarshaller("org.welvelix.portal.config.model.PageNode").isPresent(ctx)) {
      // 1:1 (unordered) mapping to PageNode collection
      a_instance.add(ctx.getUnmarshaller("org.welvelix.portal.config.model.PageNode").unmarshal(null, ctx));
    }
    ctx.popObject();
    return a_instance;
  }

  // marshaller type is NavigationFragment
  public static NavigationFragment JiBX_binding_unmarshal_1_38 (NavigationFragment a_instance, UnmarshallingContext ctx)
   throws JiBXException {

    // parent-uri is optional. nodes is always set, to an empty list when no node element follows,
    // unlike PageNode where it becomes null.
    ctx.pushTrackedObject(a_instance);
    a_instance.JiBX_access_store_parentURI_2_0(
      ctx.parseElementText(null, "parent-uri", null)
    );
    a_instance.setNodes(
      JiBX_binding_unmarshal_1_37(JiBX_binding_newinstance_1_5(a_instance.getNodes(), ctx), ctx)
    );
    ctx.popObject();
    return a_instance;
  }

  // marshaller type is ArrayList
  public static void JiBX_binding_marshal_1_38
   (ArrayList a_instance, MarshallingContext ctx) throws JiBXException {

    Object obj_1;
    int idx_1;
    int tot_1;

    ctx.pushObject(a_instance);
    for (idx_1 = -1, tot_1 = a_instance.size(); ++idx_1 - tot_1 < 0;) {
      // direct mapping to collection
      obj_1 = a_instance.get(idx_1);
      // Only PageNode items are accepted. Other items, or null, stop the write with JiBXException.
      if (!(obj_1 instanceof PageNode)) // 1:1 (unordered) mapping to PageNode collection
      {
        throw new JiBXException("Collection item of type " + (obj_1 != null ? obj_1.getClass().getName() : "NULL") +
         " has no binding defined");
      } else {
        ctx.getMarshaller
         ("org.welvelix.portal.config.model.PageNode").marshal(obj_1, ctx);
      }
    }
    ctx.popObject();
  }

  // marshaller type is NavigationFragment
  public static void JiBX_binding_marshal_1_39
   (NavigationFragment a_instance, MarshallingContext ctx) throws JiBXException {

    ArrayList a_nodes;

    ctx.pushObject(a_instance);
    if (a_instance.JiBX_access_load_parentURI_2_0() != null) {
      ctx.element(0, "parent-uri", a_instance.JiBX_access_load_parentURI_2_0());
    }
    a_nodes = a_instance.getNodes();
    // getNodes is passed straight to the list writer, so it must return a non-null list.
    JiBX_binding_marshal_1_38(a_nodes, ctx);
    ctx.popObject();
  }
}
