/*
 * Loads, saves and deletes User entities through the Hibernate session held by BaseDAO, using a
 * get by id or named queries bound to single values or lists. Each method wraps any
 * HibernateException in InfrastructureException. Methods without a throws clause also throw it, so
 * it is unchecked. Lookups by a single name return null for null input instead of querying.
 */
package com.melsaro.itg.core.user.dao;

import com.melsaro.itg.core.persistency.dao.BaseDAO;
import com.melsaro.itg.core.user.impl.UserImpl;
import com.melsaro.itg.core.user.model.User;
import com.melsaro.itg.exceptions.InfrastructureException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;

public class UserDAO extends BaseDAO
{

	public UserDAO(Session s)
	{
		super(s);
	}

	public User getUserById(long id) throws InfrastructureException
	{
		User retval = null;
		try
		{
			Session s = this.getSession();

			// Session.get returns null when no row has this id, so callers get null rather than an
			// exception.
			retval = (User) s.get(UserImpl.class, new Long(id));
		}
		catch (HibernateException e)
		{

			throw new InfrastructureException(e);

		}
		return retval;
	}

	@SuppressWarnings("unchecked")
	public List<User> getUserByIds(Collection<Long> userIds)
	{
		try
		{
			Session s = this.getSession();
			Query namedQuery = s.getNamedQuery("User.findByIds");
			namedQuery.setParameterList("selectedResourceIds", userIds);
			return namedQuery.list();
		}
		catch (HibernateException e)
		{
			throw new InfrastructureException(e);
		}
	}

	@SuppressWarnings("unchecked")
	public List<User> getUserByUserNames(Collection<String> userNames)
	{
		try
		{
			Session s = this.getSession();
			Query namedQuery = s.getNamedQuery("User.findByUsernames");
			namedQuery.setParameterList("usernames", userNames);
			return namedQuery.list();
		}
		catch (HibernateException e)
		{
			throw new InfrastructureException(e);
		}
	}

	public User getUserByUsername(String username) throws InfrastructureException
	{

		User retval = null;
		if (username != null)
		{
			try
			{
				Session s = this.getSession();
				Query namedQuery = s.getNamedQuery("User.getByUsername");
				namedQuery.setString("username", username);
				// uniqueResult returns null when nothing matches, and throws a HibernateException,
				// wrapped here, when more than one user has this username.
				retval = (User) namedQuery.uniqueResult();
			}
			catch (HibernateException e)
			{

				throw new InfrastructureException(e);

			}
		}
		return retval;
	}

	public User getUserByFullName(String fullName) throws InfrastructureException
	{

		User retval = null;
		if (fullName != null)
		{
			try
			{
				Session s = this.getSession();
				Query namedQuery = s.getNamedQuery("User.getByFullname");
				namedQuery.setString("fullName", fullName);
				retval = (User) namedQuery.uniqueResult();
			}
			catch (HibernateException e)
			{

				throw new InfrastructureException(e);

			}
		}
		return retval;
	}

	@SuppressWarnings("unchecked")
	public List<User> getUserByFullNames(Collection<String> fullNames)
	{
		// Each name is upper-cased before binding, so a null element throws NullPointerException
		// before any query runs.
		List<String> upperCaseFullNames = new ArrayList<String>();
		for (String fullName : fullNames)
		{
			upperCaseFullNames.add(fullName.toUpperCase());
		}

		try
		{
			Session s = this.getSession();
			Query namedQuery = s.getNamedQuery("User.getByFullnames");
			namedQuery.setParameterList("fullNames", upperCaseFullNames);
			return namedQuery.list();
		}
		catch (HibernateException e)
		{
			throw new InfrastructureException(e);
		}
	}

	@SuppressWarnings("unchecked")
	public List<User> getUsersByFullName(String fullName) throws InfrastructureException
	{

		List<User> retval = null;
		if (fullName != null)
		{
			try
			{
				Session s = this.getSession();
				// Uses the same named query as getUserByFullName, but list returns every match
				// instead of failing when several users share a full name.
				Query namedQuery = s.getNamedQuery("User.getByFullname");
				namedQuery.setString("fullName", fullName);
				retval = namedQuery.list();
			}
			catch (HibernateException e)
			{

				throw new InfrastructureException(e);

			}
		}
		return retval;
	}

	@SuppressWarnings("unchecked")
	public List<User> getUsersByUsername(String username) throws InfrastructureException
	{

		if (username != null)
		{
			try
			{
				Session s = this.getSession();
				Query namedQuery = s.getNamedQuery("User.getByUsername");
				namedQuery.setString("username", username);
				return namedQuery.list();
			}
			catch (HibernateException e)
			{

				throw new InfrastructureException(e);

			}
		}
		// A null username gives null, not an empty list.
		return null;
	}

	@SuppressWarnings("unchecked")
	public List<User> findAll() throws InfrastructureException

	{
		try
		{
			Session s = this.getSession();
			Query namedQuery = s.getNamedQuery("User.findAll");
			return namedQuery.list();
		}
		catch (HibernateException e)
		{
			throw new InfrastructureException(e);
		}
	}

	public void delete(User user) throws InfrastructureException
	{
		try
		{
			getSession().delete(user);
		}
		catch (HibernateException e)
		{
			throw new InfrastructureException(e);
		}
	}

	public void persist(User user) throws InfrastructureException
	{
		try
		{
			// saveOrUpdate inserts a transient user and updates a detached or persistent one.
			getSession().saveOrUpdate(user);
		}
		catch (HibernateException e)
		{
			throw new InfrastructureException(e);
		}
	}

}
