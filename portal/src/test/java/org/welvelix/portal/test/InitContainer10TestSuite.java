/*
 * Groups TestRestoreSiteConfigurations into a JUnit suite so it runs through this single class.
 */
package org.welvelix.portal.test;

import org.welvelix.portal.config.TestRestoreSiteConfigurations;
import org.junit.runner.RunWith;
import org.junit.runners.Suite;

@RunWith(Suite.class)
@Suite.SuiteClasses({
  TestRestoreSiteConfigurations.class
})
public class InitContainer10TestSuite { 
}
