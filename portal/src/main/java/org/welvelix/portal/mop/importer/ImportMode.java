package org.welvelix.portal.mop.importer;

/**
 * How a site's configuration is imported over what is stored: CONSERVE imports a site that is not
 * stored yet only, MERGE adds what is missing, OVERWRITE makes the site what the configuration
 * defines, RESTORE_DEFAULTS restores what the configuration defines and keeps what was added.
 */
public enum ImportMode {
  CONSERVE, MERGE, OVERWRITE, RESTORE_DEFAULTS
}
