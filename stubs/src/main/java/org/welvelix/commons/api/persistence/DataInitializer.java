/*
 * Stand-in for the maker's persistence framework: initializes the data of a persistence unit. The
 * stand-in EntityManagerService creates its schema itself, so there is nothing to initialize.
 */
package org.welvelix.commons.api.persistence;

public class DataInitializer {
}
