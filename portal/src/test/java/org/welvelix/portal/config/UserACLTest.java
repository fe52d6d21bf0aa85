/*
 * Tests how UserACL decides who may see and edit a draft site. The site name ends with a "draft"
 * marker and the owner's username. The owner is granted, and so are administrators. Another user
 * whose name is only a suffix of the owner's is refused, as are a plain site manager and an
 * anonymous caller. A name with two possible owners is granted only when a single candidate
 * exists. setUp spies a real UserACL and swaps only its organization service for a mock whose user
 * handler decides which usernames exist. Each test then checks both the identity-and-name
 * overloads and the PortalConfig overloads.
 */
package org.welvelix.portal.config;

import static org.welvelix.portal.config.model.PortalConfig.DRAFT;
import static org.welvelix.services.organization.UserStatus.ANY;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verifyNoInteractions;
import static org.mockito.Mockito.when;

import java.util.Collections;
import java.util.List;

import org.welvelix.container.xml.InitParams;
import org.welvelix.container.xml.ValueParam;
import org.welvelix.portal.config.model.PortalConfig;
import org.welvelix.services.organization.OrganizationService;
import org.welvelix.services.organization.User;
import org.welvelix.services.organization.UserHandler;
import org.welvelix.services.security.Identity;
import org.welvelix.services.security.MembershipEntry;
import org.junit.Before;
import org.junit.Test;

public class UserACLTest {

  /**
   * Passed as portal.administrator.groups. With mstype "manager", a manager membership in this
   * group makes the identity an administrator, as the test at 132 relies on.
   */
  private static final String ADMINISTRATORS_GROUP     = "/platform/administrators";

  /**
   * Set as the edit permission of every draftSite. The tests at 95 and 96 show that holding this
   * membership still grants nothing on someone else's draft.
   */
  private static final String SITE_MANAGERS            = "manager:/platform/web-contributors";

  /**
   * Its owner is doe_john. The shorter suffix "john" belongs to a different existing user and must
   * not match.
   */
  private static final String DRAFT_SITE_NAME          = "portal_x_draft_doe_john";

  /**
   * Splits two ways after "portal_team_draft_": the owner is either "draft_john" or "john", so the
   * owner depends on which of those accounts exist.
   */
  private static final String AMBIGUOUS_DRAFT_SITE_NAME = "portal_team_draft_draft_john";

  private UserACL             userAcl;

  private OrganizationService organizationService;

  private UserHandler         userHandler;

  @Before
  public void setUp() throws Exception {
    InitParams params = new InitParams();
    params.addParameter(valueParam("portal.administrator.groups", ADMINISTRATORS_GROUP));
    params.addParameter(valueParam("portal.administrator.mstype", "manager"));
    // Only getOrganizationService() is stubbed on the spy, the rest of UserACL runs for real
    userAcl = spy(new UserACL(params));
    organizationService = mock(OrganizationService.class);
    userHandler = mock(UserHandler.class);
    // doReturn is used rather than when() so that stubbing the spy does not run the real
    // getOrganizationService.
    doReturn(organizationService).when(userAcl).getOrganizationService();
    when(organizationService.getUserHandler()).thenReturn(userHandler);
    // Names that are not stubbed return null from the mock, so "draft_john" counts as absent
    // unless a test adds it.
    existingUsers("doe_john", "john");
  }

  @Test
  public void shouldGrantDraftSiteToItsOwner() {
    Identity owner = identity("doe_john");

    assertTrue(userAcl.hasAccessPermission(owner, DRAFT, DRAFT_SITE_NAME, Collections.emptyList()));
    assertTrue(userAcl.hasEditPermission(owner, DRAFT, DRAFT_SITE_NAME, null));
    assertTrue(userAcl.hasAccessPermission(draftSite(DRAFT_SITE_NAME), owner));
    assertTrue(userAcl.hasEditPermission(draftSite(DRAFT_SITE_NAME), owner));

    // A name with a single possible owner is settled without any user lookup.
    verifyNoInteractions(organizationService);
  }

  @Test
  public void shouldRefuseDraftSiteToUserWhoseNameEndsTheOwnerName() {
    Identity john = identity("john");

    assertFalse(userAcl.hasAccessPermission(john, DRAFT, DRAFT_SITE_NAME, Collections.emptyList()));
    assertFalse(userAcl.hasEditPermission(john, DRAFT, DRAFT_SITE_NAME, null));
    assertFalse(userAcl.hasAccessPermission(draftSite(DRAFT_SITE_NAME), john));
    assertFalse(userAcl.hasEditPermission(draftSite(DRAFT_SITE_NAME), john));
  }

  @Test
  public void shouldRefuseDraftSiteOfDeletedOwnerToUserWhoseNameEndsTheOwnerName() throws Exception {
    // Even after the real owner is gone, the "john" suffix must not fall back to the user john.
    when(userHandler.findUserByName("doe_john", ANY)).thenReturn(null); // owner no longer exists

    Identity john = identity("john");

    assertFalse(userAcl.hasAccessPermission(john, DRAFT, DRAFT_SITE_NAME, Collections.emptyList()));
    assertFalse(userAcl.hasEditPermission(john, DRAFT, DRAFT_SITE_NAME, null));
  }

  @Test
  public void shouldRefuseDraftSiteToSiteManagerWhoIsNotItsOwner() {
    Identity manager = new Identity("doe", List.of(new MembershipEntry("/platform/web-contributors",
                                                                       "manager")));

    assertFalse(userAcl.hasAccessPermission(draftSite(DRAFT_SITE_NAME), manager));
    assertFalse(userAcl.hasEditPermission(draftSite(DRAFT_SITE_NAME), manager));
  }

  @Test
  public void shouldGrantAmbiguousDraftSiteToItsOnlyExistingCandidate() {
    Identity john = identity("john");

    // The mock returns null for draft_john, so john is the only existing candidate and is granted.
    assertTrue(userAcl.hasAccessPermission(john, DRAFT, AMBIGUOUS_DRAFT_SITE_NAME, Collections.emptyList()));
    assertTrue(userAcl.hasEditPermission(john, DRAFT, AMBIGUOUS_DRAFT_SITE_NAME, null));
  }

  @Test
  public void shouldRefuseAmbiguousDraftSiteToEveryCandidateWhenAnotherOneExists() throws Exception {
    // Stubbing john again is harmless. Adding draft_john gives the name two existing owners, so
    // neither of them is granted.
    existingUsers("john", "draft_john"); // both candidate owners of the ambiguous name exist

    Identity john = identity("john");
    Identity draftJohn = identity("draft_john");

    assertFalse(userAcl.hasAccessPermission(draftJohn, DRAFT, AMBIGUOUS_DRAFT_SITE_NAME, Collections.emptyList()));
    assertFalse(userAcl.hasEditPermission(draftJohn, DRAFT, AMBIGUOUS_DRAFT_SITE_NAME, null));
    assertFalse(userAcl.hasAccessPermission(john, DRAFT, AMBIGUOUS_DRAFT_SITE_NAME, Collections.emptyList()));
    assertFalse(userAcl.hasEditPermission(john, DRAFT, AMBIGUOUS_DRAFT_SITE_NAME, null));
  }

  @Test
  public void shouldRefuseAmbiguousDraftSiteWhenAnotherCandidateCannotBeChecked() throws Exception {
    // A failed lookup of the rival candidate leads to refusal rather than a grant to john.
    when(userHandler.findUserByName("draft_john", ANY)).thenThrow(new IllegalStateException("store down"));

    Identity john = identity("john");

    assertFalse(userAcl.hasAccessPermission(john, DRAFT, AMBIGUOUS_DRAFT_SITE_NAME, Collections.emptyList()));
    assertFalse(userAcl.hasEditPermission(john, DRAFT, AMBIGUOUS_DRAFT_SITE_NAME, null));
  }

  @Test
  public void shouldGrantDraftSiteToAdministrator() {
    // Has no draft of its own: the grant comes from the administrator membership alone, and it
    // holds even for the ambiguous name.
    Identity administrator = new Identity("admin", List.of(new MembershipEntry(ADMINISTRATORS_GROUP, "manager")));

    assertTrue(userAcl.hasAccessPermission(draftSite(DRAFT_SITE_NAME), administrator));
    assertTrue(userAcl.hasEditPermission(draftSite(DRAFT_SITE_NAME), administrator));
    assertTrue(userAcl.hasEditPermission(draftSite(AMBIGUOUS_DRAFT_SITE_NAME), administrator));
  }

  @Test
  public void shouldRefuseDraftSiteToAnonymous() {
    assertFalse(userAcl.hasAccessPermission(null, DRAFT, DRAFT_SITE_NAME, Collections.emptyList()));
    assertFalse(userAcl.hasEditPermission(null, DRAFT, DRAFT_SITE_NAME, null));
  }

  /**
   * Each listed name returns a fresh mock User for lookups with status ANY. Names not listed keep
   * returning null.
   */
  private void existingUsers(String... usernames) throws Exception {
    for (String username : usernames) {
      when(userHandler.findUserByName(username, ANY)).thenReturn(mock(User.class));
    }
  }

  private PortalConfig draftSite(String name) {
    PortalConfig draftSite = new PortalConfig(DRAFT, name);
    // An "Everyone" access list still refuses non-owners, so the configured lists do not decide
    // access to a draft.
    draftSite.setAccessPermissions(new String[] { "Everyone" });
    draftSite.setEditPermission(SITE_MANAGERS);
    return draftSite;
  }

  private Identity identity(String username) {
    // An empty membership list means the only thing that can grant access is being the owner.
    return new Identity(username, Collections.emptyList());
  }

  private ValueParam valueParam(String name, String value) {
    ValueParam param = new ValueParam();
    param.setName(name);
    param.setValue(value);
    return param;
  }

}
