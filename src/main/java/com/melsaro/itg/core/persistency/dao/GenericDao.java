package com.melsaro.itg.core.persistency.dao;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

/**
 * Finds, stores and deletes the entities of one persistent class.
 */
public interface GenericDao<T, ID extends Serializable> {

    T findById(ID id);

    List<T> findByIds(Collection<ID> ids);

    List<T> findAll();

    /**
     * @return the entities whose non-null properties equal those of the example.
     */
    List<T> findByExample(T exampleInstance);

    /**
     * Inserts a new entity or updates a stored one, and returns it.
     */
    T makePersistent(T entity);

    void delete(T entity);
}
