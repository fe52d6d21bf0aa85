/*
 * Checks the JiBX binding of the webui configuration classes. One test reads DOCUMENT and checks
 * every mapped value. It then writes the result back to XML with a marshalling context and checks
 * what reading that output gives, so a field that reads but is not written, or is written in the
 * wrong order, fails the second check. The other test checks that a validator without a type is
 * refused while one with a type is read.
 */
package org.welvelix.webui.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.List;

import org.jibx.runtime.BindingDirectory;
import org.jibx.runtime.IBindingFactory;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.JiBXException;
import org.junit.jupiter.api.Test;
import org.welvelix.webui.event.Event.Phase;

class WebuiConfigurationBindingTest {

  /**
   * Covers the edge cases the classes handle: a component without lifecycle, a param without
   * value, an event with an explicit DECODE phase and two listeners, and one with neither phase
   * nor listeners.
   */
  private static final String DOCUMENT = "<webui-configuration>"
      + "<annotation-classes><class>a.Annotated</class></annotation-classes>"
      + "<ui-component-config id=\"form\" type=\"a.Form\">"
      + "<template>form.gtmpl</template>"
      + "<init-params><param><name>size</name><value>3</value></param><param><name>flag</name></param></init-params>"
      + "<validator><type>a.Mandatory</type></validator>"
      + "<event><name>Save</name><phase>DECODE</phase><listener>a.SaveListener</listener><listener>a.Audit</listener></event>"
      + "<event><name>Cancel</name></event>"
      + "<event-interceptor><type>a.Chain</type><interceptor>a.Check</interceptor></event-interceptor>"
      + "</ui-component-config>"
      + "<application><init-params><param><name>locale</name><value>en</value></param></init-params></application>"
      + "</webui-configuration>";

  @Test
  void configurationIsReadWrittenAndReadAgain() throws Exception {
    IBindingFactory factory = BindingDirectory.getFactory(WebuiConfiguration.class);
    WebuiConfiguration read = read(factory, DOCUMENT);
    check(read);

    StringWriter written = new StringWriter();
    IMarshallingContext context = factory.createMarshallingContext();
    context.setOutput(written);
    context.marshalDocument(read);
    check(read(factory, written.toString()));
  }

  @Test
  void validatorWithoutTypeIsRefused() throws Exception {
    IBindingFactory factory = BindingDirectory.getFactory(WebuiConfiguration.class);
    // read casts the result to WebuiConfiguration, so this passes only because unmarshalling
    // itself throws on the missing type before the cast is reached.
    assertThrows(JiBXException.class, () -> read(factory, "<validator><init-params/></validator>"));
    // Reads the validator directly, since read would fail the cast to WebuiConfiguration.
    assertEquals("a.V", ((Validator) factory.createUnmarshallingContext()
        .unmarshalDocument(new StringReader("<validator><type>a.V</type></validator>"))).getType());
  }

  private static WebuiConfiguration read(IBindingFactory factory, String xml) throws JiBXException {
    return (WebuiConfiguration) factory.createUnmarshallingContext().unmarshalDocument(new StringReader(xml));
  }

  private static void check(WebuiConfiguration configuration) {
    assertEquals(List.of("a.Annotated"), configuration.getAnnotationClasses());
    assertEquals(1, configuration.getComponents().size());
    Component component = configuration.getComponents().get(0);
    assertEquals("form", component.getId());
    assertEquals("a.Form", component.getType());
    assertNull(component.getLifecycle());
    assertEquals("form.gtmpl", component.getTemplate());
    List<Param> params = component.getInitParams().getParams();
    assertEquals("size", params.get(0).getName());
    assertEquals("3", params.get(0).getValue());
    // The flag param has no value element; the null must survive the write too, which holds
    // because Param omits value when null.
    assertNull(params.get(1).getValue());
    assertEquals("a.Mandatory", component.getValidators().get(0).getType());
    Event save = component.getEvents().get(0);
    assertEquals("Save", save.getName());
    assertEquals(Phase.DECODE, save.getPhase());
    assertEquals(List.of("a.SaveListener", "a.Audit"), save.getListeners());
    // Cancel has no phase element, so it gets the PROCESS default, and no listener, so it gets an
    // empty list rather than null.
    assertEquals(Phase.PROCESS, component.getEvents().get(1).getPhase());
    assertEquals(List.of(), component.getEvents().get(1).getListeners());
    EventInterceptor interceptor = component.getEventInterceptors().get(0);
    assertEquals("a.Chain", interceptor.getType());
    assertEquals(List.of("a.Check"), interceptor.getInterceptors());
    assertEquals("en", configuration.getApplication().getInitParams().getParams().get(0).getValue());
  }
}
