/*
 * Stand-in for the maker's persistence service: JPA through Hibernate ORM 6.6 on an H2 database,
 * one entity manager per thread. Reads the properties-param "hibernate.properties" and the
 * values-param "entities" (annotated entity classes).
 */
package org.welvelix.commons.persistence.impl;

import jakarta.persistence.EntityManager;
import jakarta.persistence.EntityManagerFactory;

import org.hibernate.cfg.Configuration;
import org.welvelix.container.xml.InitParams;

public class EntityManagerService {

  private final EntityManagerFactory factory;

  private final ThreadLocal<EntityManager> entityManagers = new ThreadLocal<>();

  public EntityManagerService(InitParams params) throws ClassNotFoundException {
    Configuration configuration = new Configuration().addProperties(params.getPropertiesParam("hibernate.properties").getProperties());
    for (String entity : params.getValuesParam("entities").getValues()) {
      configuration.addAnnotatedClass(Thread.currentThread().getContextClassLoader().loadClass(entity));
    }
    factory = configuration.buildSessionFactory();
  }

  public EntityManagerFactory getEntityManagerFactory() {
    return factory;
  }

  /** The entity manager of the current thread, opened on first use. */
  public EntityManager getEntityManager() {
    EntityManager entityManager = entityManagers.get();
    if (entityManager == null || !entityManager.isOpen()) {
      entityManager = factory.createEntityManager();
      entityManagers.set(entityManager);
    }
    return entityManager;
  }
}
