package org.welvelix.portal.test;

import io.melbetro.portal.mop.plugin.SiteAclPluginTest;
import io.melbetro.portal.permlink.service.PermanentLinkServiceTest;
import io.melbetro.portal.security.listener.DefaultUserMembershipListenerTest;
import io.melbetro.portal.security.listener.PortalRegistrationUpdateListenerTest;
import io.melbetro.portal.security.rest.RegistrationSettingRestTest;
import io.melbetro.portal.security.service.SecuritySettingServiceTest;

import org.welvelix.account.setup.rest.WelcomeScreenRestServiceTest;
import org.welvelix.account.setup.web.AccountSetupServiceTest;
import org.welvelix.account.setup.web.AccountSetupTest;
import org.welvelix.account.setup.web.AccountSetupViewServletTest;
import org.welvelix.portal.TestJIBXXmlMapping;
import org.welvelix.portal.TestXSDCorruption;
import org.welvelix.portal.branding.BrandingApplicationStylingTest;
import org.welvelix.portal.branding.BrandingEmailPreviewTest;
import org.welvelix.portal.branding.BrandingRestResourcesTest;
import org.welvelix.portal.branding.BrandingServiceImplTest;
import org.welvelix.portal.config.DefaultGroupVisibilityPluginTest;
import org.welvelix.portal.config.DynamicPortalLayoutMatcherPluginTest;
import org.welvelix.portal.config.DynamicPortalLayoutMatcherTest;
import org.welvelix.portal.config.DynamicPortalLayoutServiceTest;
import org.welvelix.portal.config.NewPortalConfigListenerTest;
import org.welvelix.portal.config.TestEscape;
import org.welvelix.portal.config.TestSerialization;
import org.welvelix.portal.config.TestSiteDataImportConserve;
import org.welvelix.portal.config.TestSiteDataImportMerge;
import org.welvelix.portal.config.TestSiteDataImportOverwrite;
import org.welvelix.portal.config.UserACLTest;
import org.welvelix.portal.mop.dao.ContainerDAOTest;
import org.welvelix.portal.mop.dao.DescriptionDAOTest;
import org.welvelix.portal.mop.dao.NavigationDAOTest;
import org.welvelix.portal.mop.dao.PageDAOTest;
import org.welvelix.portal.mop.dao.PermissionDAOTest;
import org.welvelix.portal.mop.dao.SiteDAOTest;
import org.welvelix.portal.mop.dao.WindowDAOTest;
import org.welvelix.portal.mop.importer.TestNavigationFragmentImporterRestoreDefaults;
import org.welvelix.portal.mop.rest.NavigationRestTest;
import org.welvelix.portal.mop.storage.LayoutStorageTest;
import org.welvelix.portal.mop.storage.TestDescriptionService;
import org.welvelix.portal.mop.storage.TestNavigationInsertAtIndex;
import org.welvelix.portal.mop.storage.TestNavigationService;
import org.welvelix.portal.mop.storage.TestNavigationServiceRebase;
import org.welvelix.portal.mop.storage.TestNavigationServiceSave;
import org.welvelix.portal.mop.storage.TestNavigationServiceUpdate;
import org.welvelix.portal.mop.storage.TestNavigationServiceWrapper;
import org.welvelix.portal.mop.storage.TestPageService;
import org.welvelix.portal.mop.storage.cache.model.TestCacheSelectors;
import org.welvelix.portal.rest.GroupRestResourcesTest;
import org.welvelix.portal.rest.MembershipTypeRestResourcesTest;
import org.welvelix.portal.rest.UserAccountConfirmationSettingsTest;
import org.welvelix.portal.rest.UserAccountConfirmationTest;
import org.welvelix.portal.rest.UserFieldValidatorTest;
import org.welvelix.portal.rest.UserRestResourcesTest;
import org.welvelix.portal.tree.list.TestListTree;
import org.quarivio.portal.encoder.TestEncoderService;
import org.junit.runner.RunWith;
import org.junit.runners.Suite;

@RunWith(Suite.class)
@Suite.SuiteClasses({
  // Moving an entry changes which classes run before it and which run after it. If an earlier
  // class leaves shared state behind, a later class can pass or fail just because of its place in
  // this list. The groups below keep related classes together: service and listener tests first,
  // then branding, layout, site import, DAO, storage, the REST tests, the JIBX/XSD mapping tests,
  // and finally the remaining ones. Each of UserAccountConfirmationTest and
  // UserAccountConfirmationSettingsTest must be listed here, because being imported alone does not
  // make a class run in this suite.
  SecuritySettingServiceTest.class,
    TestCacheSelectors.class,
  PortalRegistrationUpdateListenerTest.class,
  DefaultUserMembershipListenerTest.class,
  PermanentLinkServiceTest.class,
  AccountSetupServiceTest.class,
  AccountSetupTest.class,
  AccountSetupViewServletTest.class,
  WelcomeScreenRestServiceTest.class,

  BrandingServiceImplTest.class,
  BrandingApplicationStylingTest.class,

  DefaultGroupVisibilityPluginTest.class,
  UserACLTest.class,

  DynamicPortalLayoutMatcherPluginTest.class,
  DynamicPortalLayoutMatcherTest.class,
  DynamicPortalLayoutServiceTest.class,

  TestEscape.class,
  TestSerialization.class,

  TestSiteDataImportConserve.class,
  TestSiteDataImportMerge.class,
  TestSiteDataImportOverwrite.class,

  ContainerDAOTest.class,
  DescriptionDAOTest.class,
  NavigationDAOTest.class,
  PageDAOTest.class,
  PermissionDAOTest.class,
  SiteDAOTest.class,
  WindowDAOTest.class,
  LayoutStorageTest.class,

  TestDescriptionService.class,
  TestNavigationServiceRebase.class,
  TestNavigationService.class,
  TestNavigationFragmentImporterRestoreDefaults.class,
  TestNavigationInsertAtIndex.class,
  TestNavigationServiceSave.class,
  TestNavigationServiceUpdate.class,
  TestNavigationServiceWrapper.class,
  TestPageService.class,

  // Rest part tests
  BrandingEmailPreviewTest.class,
  BrandingRestResourcesTest.class,
  NavigationRestTest.class,
  GroupRestResourcesTest.class,
  MembershipTypeRestResourcesTest.class,
  UserFieldValidatorTest.class,
  UserRestResourcesTest.class,
  UserAccountConfirmationTest.class,
  UserAccountConfirmationSettingsTest.class,
  RegistrationSettingRestTest.class,

  // jibx
  TestJIBXXmlMapping.class,
  TestXSDCorruption.class,
  
  TestListTree.class,
  TestEncoderService.class,
  
  NewPortalConfigListenerTest.class,
  SiteAclPluginTest.class })
public class InitContainer1TestSuite {

}
