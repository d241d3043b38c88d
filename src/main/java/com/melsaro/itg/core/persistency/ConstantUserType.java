/*
 * Hibernate custom type that writes a constant object as its code column and reads the code back
 * into a constant by reflection. setParameterValues must run first: it resolves the class and
 * caches the getCode and decode methods that nullSafeGet and nullSafeSet call. Values are compared
 * by reference and never copied, since the type declares itself immutable.
 */
package com.melsaro.itg.core.persistency;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Properties;

import org.hibernate.HibernateException;
import org.hibernate.usertype.ParameterizedType;
import org.hibernate.usertype.UserType;

/**
 * Maps a type-safe constant class (e.g. TaskStatus, TaskType) to the column holding its code:
 * the class (parameter {@code class}) has {@code getCode()} and a static {@code decode(code)};
 * the code is an int (parameter {@code codeType} = {@code integer}) or a string (default). The
 * constants are singletons, so values read back are the constants themselves.
 */
public class ConstantUserType implements UserType, ParameterizedType {

    private Class<?> constantClass;
    private boolean integerCode;
    private Method getCode;
    private Method decode;

    public void setParameterValues(Properties parameters) {
        try {
            constantClass = Class.forName(parameters.getProperty("class"));
            // Any codeType other than exactly "integer", including an absent one, selects string
            // codes.
            integerCode = "integer".equals(parameters.getProperty("codeType"));
            getCode = constantClass.getMethod("getCode");
            // Any failure here, such as an unknown class, no getCode, or no decode taking int or
            // String as codeType requires, becomes a HibernateException naming the class.
            decode = constantClass.getMethod("decode", integerCode ? int.class : String.class);
        } catch (Exception e) {
            throw new HibernateException("bad constant class " + parameters.getProperty("class"), e);
        }
    }

    public int[] sqlTypes() {
        return new int[] {integerCode ? Types.INTEGER : Types.VARCHAR};
    }

    public Class returnedClass() {
        return constantClass;
    }

    public Object nullSafeGet(ResultSet rs, String[] names, Object owner) throws SQLException {
        // The column is read before wasNull is checked because JDBC only reports SQL NULL after a
        // read; getInt yields 0 for NULL, which must not be decoded.
        Object code = integerCode ? (Object) Integer.valueOf(rs.getInt(names[0])) : rs.getString(names[0]);
        if (rs.wasNull()) {
            return null;
        }
        try {
            // decode is static, so the target is null; e.g. with integer codes a column value 4
            // calls decode(4).
            return decode.invoke(null, code);
        } catch (Exception e) {
            throw new HibernateException("cannot decode " + code + " as " + constantClass.getName(), e);
        }
    }

    public void nullSafeSet(PreparedStatement st, Object value, int index) throws SQLException {
        if (value == null) {
            st.setNull(index, sqlTypes()[0]);
            return;
        }
        Object code;
        try {
            code = getCode.invoke(value);
        } catch (Exception e) {
            throw new HibernateException("cannot encode " + value, e);
        }
        if (integerCode) {
            // Casting to Number accepts any numeric wrapper that getCode returns.
            st.setInt(index, ((Number) code).intValue());
        } else {
            st.setString(index, (String) code);
        }
    }

    public boolean equals(Object x, Object y) {
        // Reference comparison, so two distinct objects with the same code count as different.
        return x == y;
    }

    public int hashCode(Object x) {
        return x.hashCode();
    }

    public Object deepCopy(Object value) {
        return value;
    }

    public boolean isMutable() {
        return false;
    }

    public Serializable disassemble(Object value) {
        return (Serializable) value;
    }

    public Object assemble(Serializable cached, Object owner) {
        return cached;
    }

    public Object replace(Object original, Object target, Object owner) {
        return original;
    }
}
