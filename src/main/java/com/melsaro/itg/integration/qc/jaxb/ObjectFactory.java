/*
 * Registry through which JAXB creates each bound class of this package, with one factory method
 * per top-level and nested type, each returning a new empty instance. A JAXB context built from
 * the package name finds the classes through these methods, so a class added to the package also
 * needs a method here to be known to such a context.
 */
package com.melsaro.itg.integration.qc.jaxb;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Creates the classes of the ALM REST documents; JAXB finds the package's classes through it.
 */
@XmlRegistry
public class ObjectFactory {

    public Domains createDomains() {
        return new Domains();
    }

    public Domains.Domain createDomainsDomain() {
        return new Domains.Domain();
    }

    public Projects createProjects() {
        return new Projects();
    }

    public Projects.Project createProjectsProject() {
        return new Projects.Project();
    }

    /**
     * Entity and Entities.Entity have the same shape but are separate types, so each level of both
     * trees has its own factory method.
     */
    public Entity createEntity() {
        return new Entity();
    }

    public Entity.Fields createEntityFields() {
        return new Entity.Fields();
    }

    public Entity.Fields.Field createEntityFieldsField() {
        return new Entity.Fields.Field();
    }

    public Entity.Fields.Field.Value createEntityFieldsFieldValue() {
        return new Entity.Fields.Field.Value();
    }

    public Entities createEntities() {
        return new Entities();
    }

    public Entities.Entity createEntitiesEntity() {
        return new Entities.Entity();
    }

    public Entities.Entity.Fields createEntitiesEntityFields() {
        return new Entities.Entity.Fields();
    }

    public Entities.Entity.Fields.Field createEntitiesEntityFieldsField() {
        return new Entities.Entity.Fields.Field();
    }

    public Entities.Entity.Fields.Field.Value createEntitiesEntityFieldsFieldValue() {
        return new Entities.Entity.Fields.Field.Value();
    }

    public Fields createFields() {
        return new Fields();
    }

    public Fields.Field createFieldsField() {
        return new Fields.Field();
    }

    /**
     * The Lists tree registers List, Items and Item. Nested items reuse the Item type, so one
     * method covers every depth.
     */
    public Lists createLists() {
        return new Lists();
    }

    public Lists.List createListsList() {
        return new Lists.List();
    }

    public Lists.List.Items createListsListItems() {
        return new Lists.List.Items();
    }

    public Lists.List.Items.Item createListsListItemsItem() {
        return new Lists.List.Items.Item();
    }

    public GroupByHeaders createGroupByHeaders() {
        return new GroupByHeaders();
    }

    public GroupByHeaders.GroupByHeader createGroupByHeadersGroupByHeader() {
        return new GroupByHeaders.GroupByHeader();
    }

    /**
     * The error document is registered too, so the same context can unmarshal an error body
     * received in place of the expected document.
     */
    public QCRestException createQCRestException() {
        return new QCRestException();
    }
}
