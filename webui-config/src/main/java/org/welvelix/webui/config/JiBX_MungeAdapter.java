package org.welvelix.webui.config;

import java.util.ArrayList;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Wrapper class to contain custom accessors and factories for binding. This 
 * class defines generic static methods used for binding which don't specifically 
 * apply to a single binding class.
 */
public abstract class JiBX_MungeAdapter
{

    /**
     * Custom marshalling method for ArrayList.
     *
     * @param obj instance to be marshalled
     * @param ictx marshalling context
     */
    public static void JiBX_core_src_resources_binding_marshal_1_0(ArrayList obj,
        MarshallingContext ictx) throws JiBXException
    {
        // Makes the list the current object on the context stack while its items are written, and
        // popObject at the end restores the parent. An empty list writes nothing but still pushes
        // and pops.
        ictx.pushObject(obj);
        // i starts at -1 and is incremented before the bound test, so indices 0 through size-1 are
        // visited. With e = 3 the loop writes items 0, 1 and 2, then breaks when i reaches 3. The
        // size is read once, so the list must not change during marshalling.
        int i = -1, e = obj.size();
        while (true)
        {
            i++;
            if (i-e>=0) break;
            // A null item fails every instanceof test and ends in the exception below, reported as
            // type NULL.
            Object coll_item = obj.get(i);

            // test item against allowed binding type(s) in collection
            if (coll_item instanceof org.welvelix.webui.config.Param)
            {
                // marshal item using mapping
                org.welvelix.webui.config.Param item = (org.welvelix.webui.config.Param)coll_item;
                // Index 0 must match the position of Param in the binding factory's classes and
                // marshallers tables. Reordering those tables without updating this index selects
                // a different marshaller.
                ictx.getMarshaller(0, "org.welvelix.webui.config.Param").marshal(item, ictx);
            }
            else
            {
                // bad collection item type!
                throw new JiBXException("Collection item of type " + (coll_item==null?"NULL":coll_item.getClass().getName()) + " has no binding defined");
            }
        }
        ictx.popObject();
    }

    /**
     * Custom unmarshalling method for ArrayList.
     *
     * @param list collection to which to add values
     * @param uctx unmarshalling context
     * @throws JiBXException on error
     */
    public static void JiBX_core_src_resources_binding_unmarshal_1_0(ArrayList list,
        UnmarshallingContext uctx) throws JiBXException
    {
        boolean item_done;
        // The target list becomes the current object while the nested unmarshallers run.
        uctx.pushObject(list);
        // Reads consecutive param elements until the next element is something else. Matched items
        // are appended to the list, so entries already in it stay. With no matching element the
        // list is left unchanged.
        item_done = !uctx.getUnmarshaller(0).isPresent(uctx);
        while (!item_done)
        {
            // Unmarshaller index 0 is the Param entry in the factory tables. Passing null makes it
            // create a new instance for each element.
            Object value = uctx.getUnmarshaller(0).unmarshal(null, uctx);
            list.add(value);
            item_done = !uctx.getUnmarshaller(0).isPresent(uctx);
        }
        uctx.popObject();
    }

    /**
     * Factory method for the marshalled type ArrayList.
     *
     * @param uctx unmarshalling context
     * @throws JiBXException on error
     * @return instance of the marshalled type
     */
    public static ArrayList JiBX_core_src_resources_binding_newinstance_1_0(UnmarshallingContext
        uctx) throws JiBXException
    {
        // Each call returns a separate new empty list.
        return new ArrayList();
    }

    /**
     * Custom marshalling method for ArrayList.
     *
     * @param obj instance to be marshalled
     * @param ictx marshalling context
     */
    public static void JiBX_core_src_resources_binding_marshal_1_1(ArrayList obj,
        MarshallingContext ictx) throws JiBXException
    {
        ictx.pushObject(obj);
        // element returns a context, and that returned context writes the next item.
        MarshallingContext ctx = ictx;
        int i = -1, e = obj.size();
        while (true)
        {
            i++;
            if (i-e>=0) break;
            Object coll_item = obj.get(i);

            // test item against allowed binding type(s) in collection
            if (coll_item instanceof java.lang.String)
            {
                // marshal item as a text element
                java.lang.String item = (java.lang.String)coll_item;
                // Each string becomes its own listener element with the string as its text. A list
                // of two strings gives two sibling listener elements. Only String items are
                // accepted, so a null entry raises the exception below.
                ctx = ctx.element(0, "listener", item);
            }
            else 
            {
                // bad collection item type!
                throw new JiBXException("Collection item of type " + (coll_item==null?"NULL":coll_item.getClass().getName()) + " has no binding defined");
            }
        }
        ictx.popObject();
    }

    /**
     * Custom unmarshalling method for ArrayList.
     *
     * @param list collection to which to add values
     * @param uctx unmarshalling context
     * @throws JiBXException on error
     */
    public static void JiBX_core_src_resources_binding_unmarshal_1_1(ArrayList list,
        UnmarshallingContext uctx) throws JiBXException
    {
        boolean item_done;
        uctx.pushObject(list);
        // Reads every consecutive listener element as text and appends it, keeping document order
        // and duplicates. No listener element leaves the list unchanged.
        item_done = !uctx.isAt(null, "listener");
        while (!item_done)
        {
            // parseElementText consumes the whole element, start tag to end tag, before the next
            // isAt test.
            java.lang.String value = uctx.parseElementText(null, "listener");
            list.add(value);
            item_done = !uctx.isAt(null, "listener");
        }
        uctx.popObject();
    }

    /**
     * Custom marshalling method for ArrayList.
     *
     * @param obj instance to be marshalled
     * @param ictx marshalling context
     */
    public static void JiBX_core_src_resources_binding_marshal_1_2(ArrayList obj,
        MarshallingContext ictx) throws JiBXException
    {
        ictx.pushObject(obj);
        MarshallingContext ctx = ictx;
        int i = -1, e = obj.size();
        while (true)
        {
            i++;
            if (i-e>=0) break;
            Object coll_item = obj.get(i);

            // test item against allowed binding type(s) in collection
            if (coll_item instanceof java.lang.String)
            {
                // marshal item as a text element
                java.lang.String item = (java.lang.String)coll_item;
                // Same rules as the listener list: one interceptor text element per string, and
                // only non-null strings are allowed.
                ctx = ctx.element(0, "interceptor", item);
            }
            else 
            {
                // bad collection item type!
                throw new JiBXException("Collection item of type " + (coll_item==null?"NULL":coll_item.getClass().getName()) + " has no binding defined");
            }
        }
        ictx.popObject();
    }

    /**
     * Custom unmarshalling method for ArrayList.
     *
     * @param list collection to which to add values
     * @param uctx unmarshalling context
     * @throws JiBXException on error
     */
    public static void JiBX_core_src_resources_binding_unmarshal_1_2(ArrayList list,
        UnmarshallingContext uctx) throws JiBXException
    {
        boolean item_done;
        uctx.pushObject(list);
        // Appends the text of each consecutive interceptor element, stopping at the first element
        // with another name.
        item_done = !uctx.isAt(null, "interceptor");
        while (!item_done)
        {
            java.lang.String value = uctx.parseElementText(null, "interceptor");
            list.add(value);
            item_done = !uctx.isAt(null, "interceptor");
        }
        uctx.popObject();
    }

    /**
     * Custom unmarshalling method for ArrayList.
     *
     * @param list collection to which to add values
     * @param uctx unmarshalling context
     * @throws JiBXException on error
     */
    public static void JiBX_core_src_resources_binding_unmarshal_1_3(ArrayList list,
        UnmarshallingContext uctx) throws JiBXException
    {
        boolean item_done;
        uctx.pushObject(list);
        // Unmarshaller index 2 is the Validator entry in the factory tables. The loop stops at the
        // first element that mapping does not recognise.
        item_done = !uctx.getUnmarshaller(2).isPresent(uctx);
        while (!item_done)
        {
            Object value = uctx.getUnmarshaller(2).unmarshal(null, uctx);
            list.add(value);
            item_done = !uctx.getUnmarshaller(2).isPresent(uctx);
        }
        uctx.popObject();
    }

    /**
     * Custom unmarshalling method for ArrayList.
     *
     * @param list collection to which to add values
     * @param uctx unmarshalling context
     * @throws JiBXException on error
     */
    public static void JiBX_core_src_resources_binding_unmarshal_1_4(ArrayList list,
        UnmarshallingContext uctx) throws JiBXException
    {
        boolean item_done;
        uctx.pushObject(list);
        // Unmarshaller index 3 is the Event entry in the factory tables.
        item_done = !uctx.getUnmarshaller(3).isPresent(uctx);
        while (!item_done)
        {
            Object value = uctx.getUnmarshaller(3).unmarshal(null, uctx);
            list.add(value);
            item_done = !uctx.getUnmarshaller(3).isPresent(uctx);
        }
        uctx.popObject();
    }

    /**
     * Custom unmarshalling method for ArrayList.
     *
     * @param list collection to which to add values
     * @param uctx unmarshalling context
     * @throws JiBXException on error
     */
    public static void JiBX_core_src_resources_binding_unmarshal_1_5(ArrayList list,
        UnmarshallingContext uctx) throws JiBXException
    {
        boolean item_done;
        uctx.pushObject(list);
        // Unmarshaller index 4 is the EventInterceptor entry in the factory tables.
        item_done = !uctx.getUnmarshaller(4).isPresent(uctx);
        while (!item_done)
        {
            Object value = uctx.getUnmarshaller(4).unmarshal(null, uctx);
            list.add(value);
            item_done = !uctx.getUnmarshaller(4).isPresent(uctx);
        }
        uctx.popObject();
    }

    /**
     * Custom marshalling method for ArrayList.
     *
     * @param obj instance to be marshalled
     * @param ictx marshalling context
     */
    public static void JiBX_core_src_resources_binding_marshal_1_5(ArrayList obj,
        MarshallingContext ictx) throws JiBXException
    {
        ictx.pushObject(obj);
        int i = -1, e = obj.size();
        while (true)
        {
            i++;
            if (i-e>=0) break;
            Object coll_item = obj.get(i);

            // test item against allowed binding type(s) in collection
            if (coll_item instanceof org.welvelix.webui.config.Validator)
            {
                // marshal item using mapping
                org.welvelix.webui.config.Validator item = (org.welvelix.webui.config.Validator)coll_item;
                // The index 2 and the class name must both refer to Validator, matching its
                // position in the factory tables.
                ictx.getMarshaller(2, "org.welvelix.webui.config.Validator").marshal(item, ictx);
            }
            else
            {
                // bad collection item type!
                throw new JiBXException("Collection item of type " + (coll_item==null?"NULL":coll_item.getClass().getName()) + " has no binding defined");
            }
        }
        ictx.popObject();
    }

    /**
     * Custom marshalling method for ArrayList.
     *
     * @param obj instance to be marshalled
     * @param ictx marshalling context
     */
    public static void JiBX_core_src_resources_binding_marshal_1_6(ArrayList obj,
        MarshallingContext ictx) throws JiBXException
    {
        ictx.pushObject(obj);
        int i = -1, e = obj.size();
        while (true)
        {
            i++;
            if (i-e>=0) break;
            Object coll_item = obj.get(i);

            // test item against allowed binding type(s) in collection
            if (coll_item instanceof org.welvelix.webui.config.Event)
            {
                // marshal item using mapping
                org.welvelix.webui.config.Event item = (org.welvelix.webui.config.Event)coll_item;
                // Index 3 is the position of Event in the factory tables.
                ictx.getMarshaller(3, "org.welvelix.webui.config.Event").marshal(item, ictx);
            }
            else
            {
                // bad collection item type!
                throw new JiBXException("Collection item of type " + (coll_item==null?"NULL":coll_item.getClass().getName()) + " has no binding defined");
            }
        }
        ictx.popObject();
    }

    /**
     * Custom marshalling method for ArrayList.
     *
     * @param obj instance to be marshalled
     * @param ictx marshalling context
     */
    public static void JiBX_core_src_resources_binding_marshal_1_7(ArrayList obj,
        MarshallingContext ictx) throws JiBXException
    {
        ictx.pushObject(obj);
        int i = -1, e = obj.size();
        while (true)
        {
            i++;
            if (i-e>=0) break;
            Object coll_item = obj.get(i);

            // test item against allowed binding type(s) in collection
            if (coll_item instanceof org.welvelix.webui.config.EventInterceptor)
            {
                // marshal item using mapping
                org.welvelix.webui.config.EventInterceptor item = (org.welvelix.webui.config.EventInterceptor)coll_item;
                // Index 4 is the position of EventInterceptor in the factory tables.
                ictx.getMarshaller(4, "org.welvelix.webui.config.EventInterceptor").marshal(item, ictx);
            }
            else
            {
                // bad collection item type!
                throw new JiBXException("Collection item of type " + (coll_item==null?"NULL":coll_item.getClass().getName()) + " has no binding defined");
            }
        }
        ictx.popObject();
    }

    /**
     * Custom unmarshalling method for ArrayList.
     *
     * @param list collection to which to add values
     * @param uctx unmarshalling context
     * @throws JiBXException on error
     */
    public static void JiBX_core_src_resources_binding_unmarshal_1_8(ArrayList list,
        UnmarshallingContext uctx) throws JiBXException
    {
        boolean item_done;
        uctx.pushObject(list);
        // Appends the text of each consecutive class element, in document order.
        item_done = !uctx.isAt(null, "class");
        while (!item_done)
        {
            java.lang.String value = uctx.parseElementText(null, "class");
            list.add(value);
            item_done = !uctx.isAt(null, "class");
        }
        uctx.popObject();
    }

    /**
     * Custom unmarshalling method for ArrayList.
     *
     * @param list collection to which to add values
     * @param uctx unmarshalling context
     * @throws JiBXException on error
     */
    public static void JiBX_core_src_resources_binding_unmarshal_1_9(ArrayList list,
        UnmarshallingContext uctx) throws JiBXException
    {
        boolean item_done;
        uctx.pushObject(list);
        // Unmarshaller index 5 is the Component entry in the factory tables.
        item_done = !uctx.getUnmarshaller(5).isPresent(uctx);
        while (!item_done)
        {
            Object value = uctx.getUnmarshaller(5).unmarshal(null, uctx);
            list.add(value);
            item_done = !uctx.getUnmarshaller(5).isPresent(uctx);
        }
        uctx.popObject();
    }

    /**
     * Custom marshalling method for ArrayList.
     *
     * @param obj instance to be marshalled
     * @param ictx marshalling context
     */
    public static void JiBX_core_src_resources_binding_marshal_1_9(ArrayList obj,
        MarshallingContext ictx) throws JiBXException
    {
        ictx.pushObject(obj);
        MarshallingContext ctx = ictx;
        int i = -1, e = obj.size();
        while (true)
        {
            i++;
            if (i-e>=0) break;
            Object coll_item = obj.get(i);

            // test item against allowed binding type(s) in collection
            if (coll_item instanceof java.lang.String)
            {
                // marshal item as a text element
                java.lang.String item = (java.lang.String)coll_item;
                // One class element per string. A null entry fails the instanceof test and raises
                // the exception below.
                ctx = ctx.element(0, "class", item);
            }
            else 
            {
                // bad collection item type!
                throw new JiBXException("Collection item of type " + (coll_item==null?"NULL":coll_item.getClass().getName()) + " has no binding defined");
            }
        }
        ictx.popObject();
    }

    /**
     * Custom marshalling method for ArrayList.
     *
     * @param obj instance to be marshalled
     * @param ictx marshalling context
     */
    public static void JiBX_core_src_resources_binding_marshal_1_10(ArrayList obj,
        MarshallingContext ictx) throws JiBXException
    {
        ictx.pushObject(obj);
        int i = -1, e = obj.size();
        while (true)
        {
            i++;
            if (i-e>=0) break;
            Object coll_item = obj.get(i);

            // test item against allowed binding type(s) in collection
            if (coll_item instanceof org.welvelix.webui.config.Component)
            {
                // marshal item using mapping
                org.welvelix.webui.config.Component item = (org.welvelix.webui.config.Component)coll_item;
                // Index 5 is the position of Component in the factory tables.
                ictx.getMarshaller(5, "org.welvelix.webui.config.Component").marshal(item, ictx);
            }
            else
            {
                // bad collection item type!
                throw new JiBXException("Collection item of type " + (coll_item==null?"NULL":coll_item.getClass().getName()) + " has no binding defined");
            }
        }
        ictx.popObject();
    }
}
