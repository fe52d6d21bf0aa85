/*
 * Stand-in for the maker's database service: builds HQL over one entity, alias "o". Values are
 * never written into the text: each becomes a named parameter, and the values are kept for binding
 * (see HibernateService).
 */
package org.welvelix.services.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Selects, conditions and orders are kept in call order; each non-null condition value gets a
 * parameter named p0, p1 and so on by the count so far, and a null value adds no condition.
 * getHibernateQuery ignores selects and group-by, and only the group-by text is recorded for
 * binding.
 */
public class ObjectQuery {

  private final Class<?> type;

  private final List<String> selects = new ArrayList<>();

  private final List<String> conditions = new ArrayList<>();

  private final List<String> orders = new ArrayList<>();

  private final Map<String, Object> parameters = new LinkedHashMap<>();

  private String groupBy;

  public ObjectQuery(Class<?> type) {
    this.type = type;
  }

  public void addGT(String field, Object value) {
    addCondition(field, ">", value);
  }

  public void addLT(String field, Object value) {
    addCondition(field, "<", value);
  }

  public void addEQ(String field, Object value) {
    addCondition(field, "=", value);
  }

  public void addLIKE(String field, String value) {
    addCondition(field, "like", value);
  }

  public void addSelect(String field) {
    selects.add("o." + field);
  }

  public void addSUM(String field) {
    selects.add("sum(o." + field + ")");
  }

  public void setGroupBy(String field) {
    groupBy = field;
  }

  public void setAscOrderBy(String field) {
    orders.add("o." + field + " asc");
  }

  public void setDescOrderBy(String field) {
    orders.add("o." + field + " desc");
  }

  public Map<String, Object> getParameters() {
    return parameters;
  }

  public String getHibernateQuery() {
    return "select o from " + type.getName() + " o" + where() + orderBy();
  }

  public String getHibernateCountQuery() {
    return "select count(o) from " + type.getName() + " o" + where();
  }

  /** The text is recorded with its values, so that a session of HibernateService binds them. */
  public String getHibernateGroupByQuery() {
    String query = "select " + String.join(", ", selects) + " from " + type.getName() + " o" + where()
        + (groupBy == null ? "" : " group by o." + groupBy) + orderBy();
    HibernateService.record(query, parameters);
    return query;
  }

  private void addCondition(String field, String operator, Object value) {
    if (value == null) {
      return;
    }
    String name = "p" + parameters.size();
    conditions.add("o." + field + " " + operator + " :" + name);
    parameters.put(name, value);
  }

  private String where() {
    return conditions.isEmpty() ? "" : " where " + String.join(" and ", conditions);
  }

  private String orderBy() {
    return orders.isEmpty() ? "" : " order by " + String.join(", ", orders);
  }
}
