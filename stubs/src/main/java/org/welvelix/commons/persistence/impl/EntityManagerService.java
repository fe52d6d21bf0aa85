/*
 * Stand-in for the maker's persistence service: JPA through Hibernate ORM 6.6 on an H2 database,
 * one entity manager per thread. Reads the properties-param "hibernate.properties" and the
 * values-param "entities" (annotated entity classes); other parts add their entities through the
 * plugin EntitiesPlugin (set-method addEntities). The factory is built on first use.
 */
package org.welvelix.commons.persistence.impl;

import jakarta.persistence.EntityManager;
import jakarta.persistence.EntityManagerFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.hibernate.cfg.Configuration;
import org.welvelix.container.xml.InitParams;
import org.welvelix.container.xml.ValuesParam;

public class EntityManagerService {

  private final Properties properties;

  private final List<String> entities = new ArrayList<>();

  private final ThreadLocal<EntityManager> entityManagers = new ThreadLocal<>();

  private EntityManagerFactory factory;

  public EntityManagerService(InitParams params) {
    properties = params.getPropertiesParam("hibernate.properties").getProperties();
    addEntities(params.getValuesParam("entities"));
  }

  public void addEntities(EntitiesPlugin plugin) {
    addEntities(plugin.getEntities());
  }

  private synchronized void addEntities(ValuesParam param) {
    if (factory != null) {
      throw new IllegalStateException("Entities are added once the entity manager factory is built");
    }
    if (param != null) {
      entities.addAll(param.getValues());
    }
  }

  public synchronized EntityManagerFactory getEntityManagerFactory() {
    if (factory == null) {
      Configuration configuration = new Configuration().addProperties(properties);
      for (String entity : entities) {
        try {
          configuration.addAnnotatedClass(EntityManagerService.class.getClassLoader().loadClass(entity));
        } catch (ClassNotFoundException e) {
          throw new IllegalStateException("No entity class " + entity, e);
        }
      }
      factory = configuration.buildSessionFactory();
    }
    return factory;
  }

  /** The entity manager of the current thread, opened on first use. */
  public EntityManager getEntityManager() {
    EntityManager entityManager = entityManagers.get();
    if (entityManager == null || !entityManager.isOpen()) {
      entityManager = getEntityManagerFactory().createEntityManager();
      entityManagers.set(entityManager);
    }
    return entityManager;
  }
}
