/*
 * Generic DAO on Hibernate that wraps each operation in a Work callback and hands it to run(),
 * which executes it in a HibernateTemplate set to TX_REQUIRES_NEW and returns the stored result.
 * Subclasses fix T through concrete type arguments, from which the constructor takes the
 * persistent class. The nested Template offers HQL find, bulk update and save-or-update through
 * the same run().
 */
package com.melsaro.itg.core.persistency.dao;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.criterion.Example;
import org.hibernate.criterion.Restrictions;

import com.melsaro.itg.util.HibernateTemplate;

/**
 * {@link GenericDao} on Hibernate. Each operation runs in a session and transaction of its own
 * that is committed and closed at its end, so the entities it returns are detached.
 */
public abstract class GenericHibernateDao<T, ID extends Serializable> implements GenericDao<T, ID> {

    private final Class<T> persistentClass;

    /**
     * Template has no fields, so this one instance serves every call.
     */
    private final Template template = new Template();

    @SuppressWarnings("unchecked")
    public GenericHibernateDao() {
        // Reads the first type argument of the direct superclass, so a subclass must extend this
        // class with a concrete T, e.g. extends GenericHibernateDao<Foo, Long>; a raw subclass, or
        // a subclass of a subclass, fails this cast.
        this.persistentClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass())
                .getActualTypeArguments()[0];
    }

    public Class<T> getPersistentClass() {
        return persistentClass;
    }

    public Template getHibernateTemplate() {
        return template;
    }

    @SuppressWarnings("unchecked")
    public T findById(final ID id) {
        return (T) run(new Work() {
            public Object run(org.hibernate.Session session) {
                // Session.get returns null when no row has the id.
                return session.get(persistentClass, id);
            }
        });
    }

    @SuppressWarnings("unchecked")
    public List<T> findByIds(final Collection<ID> ids) {
        // A null or empty id collection returns an empty list without opening a transaction or
        // building a query.
        if (ids == null || ids.isEmpty()) {
            return new ArrayList<T>();
        }
        return (List<T>) run(new Work() {
            public Object run(org.hibernate.Session session) {
                // The id property name comes from the class metadata, so the IN restriction works
                // whatever the mapping calls the id.
                String idName = session.getSessionFactory().getClassMetadata(persistentClass)
                        .getIdentifierPropertyName();
                return session.createCriteria(persistentClass).add(Restrictions.in(idName, ids)).list();
            }
        });
    }

    @SuppressWarnings("unchecked")
    public List<T> findAll() {
        return (List<T>) run(new Work() {
            public Object run(org.hibernate.Session session) {
                return session.createCriteria(persistentClass).list();
            }
        });
    }

    @SuppressWarnings("unchecked")
    public List<T> findByExample(final T exampleInstance) {
        return (List<T>) run(new Work() {
            public Object run(org.hibernate.Session session) {
                // Example.create skips null-valued properties by default, so only the example's
                // set properties filter the result.
                return session.createCriteria(persistentClass).add(Example.create(exampleInstance)).list();
            }
        });
    }

    public T makePersistent(final T entity) {
        run(new Work() {
            public Object run(org.hibernate.Session session) {
                session.saveOrUpdate(entity);
                return null;
            }
        });
        // Returns the object it was given; saveOrUpdate assigns the id of a new entity.
        return entity;
    }

    public void delete(final T entity) {
        run(new Work() {
            public Object run(org.hibernate.Session session) {
                session.delete(entity);
                return null;
            }
        });
    }

    /**
     * One unit of work on a session.
     */
    protected interface Work {
        Object run(org.hibernate.Session session);
    }

    /**
     * Runs the work in a new session and transaction, committed at its end.
     */
    protected static Object run(final Work work) {
        HibernateTemplate t = new HibernateTemplate() {
            protected void run() {
                // The Work's return value becomes the template result that run() returns after
                // doRun.
                setResult(work.run(getSession()));
            }
        };
        // Each call asks for a new transaction, so consecutive DAO calls are not grouped into one.
        t.setTxAttribute(HibernateTemplate.TX_REQUIRES_NEW);
        t.doRun();
        return t.getResult();
    }

    /**
     * The HQL operations of the DAOs: queries with positional ({@code ?}) parameters and
     * save-or-update.
     */
    public static class Template {

        public List find(String hql) {
            // Delegates with an empty array, so no parameters are bound.
            return find(hql, new Object[0]);
        }

        public List find(final String hql, final Object... values) {
            return (List) GenericHibernateDao.run(new Work() {
                public Object run(org.hibernate.Session session) {
                    Query q = session.createQuery(hql);
                    // Binds by position from 0 in the order given, e.g. find(hql, a, b) sets the
                    // first ? to a and the second to b; a null array binds none.
                    for (int i = 0; values != null && i < values.length; i++) {
                        q.setParameter(i, values[i]);
                    }
                    return q.list();
                }
            });
        }

        /**
         * Runs an HQL update or delete with positional parameters.
         *
         * @return the number of rows changed.
         */
        public int bulkUpdate(final String hql, final Object... values) {
            return ((Integer) GenericHibernateDao.run(new Work() {
                public Object run(org.hibernate.Session session) {
                    Query q = session.createQuery(hql);
                    for (int i = 0; values != null && i < values.length; i++) {
                        q.setParameter(i, values[i]);
                    }
                    // executeUpdate returns the affected row count, boxed so it can pass through
                    // Work and run().
                    return Integer.valueOf(q.executeUpdate());
                }
            })).intValue();
        }

        public void saveOrUpdate(final Object entity) {
            GenericHibernateDao.run(new Work() {
                public Object run(org.hibernate.Session session) {
                    session.saveOrUpdate(entity);
                    return null;
                }
            });
        }
    }
}
