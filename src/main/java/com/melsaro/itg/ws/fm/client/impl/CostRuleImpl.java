/*
 * Maps a CostRule element onto Java accessors: a long id, a big-integer rule number, and two
 * repeating child lists, rate (CostRate) and factor (CostFactorValue), all read and written
 * through the XmlBeans store under the QNames declared below. Scalars come in three forms: plain
 * get/set converting to Java values, xget/xset handing over the live XmlBeans value objects, and
 * isNil/setNil for xsi:nil. List accessors address children by zero-based position among elements
 * with the same name. Each method takes the document monitor and calls check_orphaned before
 * touching the store, so a detached instance fails fast.
 */
package com.melsaro.itg.ws.fm.client.impl;

import com.melsaro.itg.ws.fm.client.CostFactorValue;
import com.melsaro.itg.ws.fm.client.CostRate;
import com.melsaro.itg.ws.fm.client.CostRule;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlInteger;
import org.apache.xmlbeans.XmlLong;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML CostRule(@http://melsaro.com/ppm/fm/1.0).
 *
 * This is a complex type.
 */
public class CostRuleImpl extends XmlComplexContentImpl implements CostRule {
    public CostRuleImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Element names within the fm namespace; every accessor finds its children by one of these, so
     * a mismatch with the schema makes getters see nothing and setters write elements under the
     * wrong name.
     */
    private static final QName ID = new QName("http://melsaro.com/ppm/fm/1.0", "id");
    private static final QName RULE_NUMBER = new QName("http://melsaro.com/ppm/fm/1.0", "ruleNumber");
    private static final QName RATE = new QName("http://melsaro.com/ppm/fm/1.0", "rate");
    private static final QName FACTOR = new QName("http://melsaro.com/ppm/fm/1.0", "factor");

    public long getId() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(ID, 0);
            // An absent id reads as 0L, the same as a stored zero; use xgetId and check it for
            // null to tell them apart.
            if (target == null) {
                return 0L;
            }
            return target.getLongValue();
        }
    }

    public XmlLong xgetId() {
        synchronized (monitor()) {
            check_orphaned();
            XmlLong target = null;
            // Returns the live XmlLong, or null when absent, with no default; setting values on
            // the returned object edits this document directly.
            target = (XmlLong) get_store().find_element_user(ID, 0);
            return target;
        }
    }

    public boolean isNilId() {
        synchronized (monitor()) {
            check_orphaned();
            XmlLong target = null;
            target = (XmlLong) get_store().find_element_user(ID, 0);
            // A missing element is reported as not nil; only an element that is present and marked
            // xsi:nil returns true.
            if (target == null) {
                return false;
            }
            return target.isNil();
        }
    }

    public void setId(long id) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(ID, 0);
            // Creates the id element on first write so that a later find at index 0 sees it;
            // repeated calls overwrite that same element instead of appending.
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(ID);
            }
            target.setLongValue(id);
        }
    }

    public void xsetId(XmlLong id) {
        synchronized (monitor()) {
            check_orphaned();
            XmlLong target = null;
            target = (XmlLong) get_store().find_element_user(ID, 0);
            if (target == null) {
                target = (XmlLong) get_store().add_element_user(ID);
            }
            // set copies the content of the argument into the stored element rather than linking
            // the two.
            target.set(id);
        }
    }

    public void setNilId() {
        synchronized (monitor()) {
            check_orphaned();
            XmlLong target = null;
            target = (XmlLong) get_store().find_element_user(ID, 0);
            if (target == null) {
                target = (XmlLong) get_store().add_element_user(ID);
            }
            // Marks the element nil, creating it first if missing, so isNilId turns true even when
            // no id was ever set.
            target.setNil();
        }
    }

    public java.math.BigInteger getRuleNumber() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(RULE_NUMBER, 0);
            // Unlike getId, an absent rule number yields null because BigInteger is an object
            // type.
            if (target == null) {
                return null;
            }
            return target.getBigIntegerValue();
        }
    }

    public XmlInteger xgetRuleNumber() {
        synchronized (monitor()) {
            check_orphaned();
            XmlInteger target = null;
            target = (XmlInteger) get_store().find_element_user(RULE_NUMBER, 0);
            return target;
        }
    }

    public boolean isNilRuleNumber() {
        synchronized (monitor()) {
            check_orphaned();
            XmlInteger target = null;
            target = (XmlInteger) get_store().find_element_user(RULE_NUMBER, 0);
            if (target == null) {
                return false;
            }
            return target.isNil();
        }
    }

    public void setRuleNumber(java.math.BigInteger ruleNumber) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(RULE_NUMBER, 0);
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(RULE_NUMBER);
            }
            target.setBigIntegerValue(ruleNumber);
        }
    }

    public void xsetRuleNumber(XmlInteger ruleNumber) {
        synchronized (monitor()) {
            check_orphaned();
            XmlInteger target = null;
            target = (XmlInteger) get_store().find_element_user(RULE_NUMBER, 0);
            if (target == null) {
                target = (XmlInteger) get_store().add_element_user(RULE_NUMBER);
            }
            target.set(ruleNumber);
        }
    }

    public void setNilRuleNumber() {
        synchronized (monitor()) {
            check_orphaned();
            XmlInteger target = null;
            target = (XmlInteger) get_store().find_element_user(RULE_NUMBER, 0);
            if (target == null) {
                target = (XmlInteger) get_store().add_element_user(RULE_NUMBER);
            }
            target.setNil();
        }
    }

    public CostRate[] getRateArray() {
        synchronized (monitor()) {
            check_orphaned();
            // Collects every rate child in document order into a fresh array; the array is a
            // snapshot, so later addNewRate or removeRate calls do not change its length, though
            // the elements in it stay bound to the document.
            java.util.List targetList = new java.util.ArrayList();
            get_store().find_all_element_users(RATE, targetList);
            CostRate[] result = new CostRate[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    public CostRate getRateArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            CostRate target = null;
            target = (CostRate) get_store().find_element_user(RATE, i);
            // find_element_user returns null past the last rate, and that is turned here into an
            // exception: with two rates, index 2 fails while 0 and 1 succeed.
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    public int sizeOfRateArray() {
        synchronized (monitor()) {
            check_orphaned();
            // Valid indexes for the indexed rate accessors run from 0 to this count minus one.
            return get_store().count_elements(RATE);
        }
    }

    public void setRateArray(CostRate[] rateArray) {
        synchronized (monitor()) {
            check_orphaned();
            // Replaces the whole sequence of rate children with the entries of rateArray in order,
            // so the count afterwards equals rateArray.length.
            arraySetterHelper(rateArray, RATE);
        }
    }

    public void setRateArray(int i, CostRate rate) {
        synchronized (monitor()) {
            check_orphaned();
            CostRate target = null;
            target = (CostRate) get_store().find_element_user(RATE, i);
            // Only an existing position can be overwritten; to grow the list use addNewRate or
            // insertNewRate.
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            target.set(rate);
        }
    }

    public CostRate insertNewRate(int i) {
        synchronized (monitor()) {
            check_orphaned();
            CostRate target = null;
            // Inserts an empty rate at position i, shifting the rate at i and those after it up by
            // one; the caller fills in the returned object.
            target = (CostRate) get_store().insert_element_user(RATE, i);
            return target;
        }
    }

    public CostRate addNewRate() {
        synchronized (monitor()) {
            check_orphaned();
            CostRate target = null;
            // Appends after the last rate, so the new element gets index sizeOfRateArray() minus
            // one.
            target = (CostRate) get_store().add_element_user(RATE);
            return target;
        }
    }

    public void removeRate(int i) {
        synchronized (monitor()) {
            check_orphaned();
            // Removing shifts later rates down by one, so indexes held from before the call point
            // to different elements afterwards.
            get_store().remove_element(RATE, i);
        }
    }

    public CostFactorValue[] getFactorArray() {
        synchronized (monitor()) {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            get_store().find_all_element_users(FACTOR, targetList);
            CostFactorValue[] result = new CostFactorValue[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    public CostFactorValue getFactorArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            CostFactorValue target = null;
            target = (CostFactorValue) get_store().find_element_user(FACTOR, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    public boolean isNilFactorArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            CostFactorValue target = null;
            target = (CostFactorValue) get_store().find_element_user(FACTOR, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            // Unlike the scalar isNil methods, a missing position here throws rather than
            // returning false.
            return target.isNil();
        }
    }

    public int sizeOfFactorArray() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(FACTOR);
        }
    }

    public void setFactorArray(CostFactorValue[] factorArray) {
        synchronized (monitor()) {
            check_orphaned();
            arraySetterHelper(factorArray, FACTOR);
        }
    }

    public void setFactorArray(int i, CostFactorValue factor) {
        synchronized (monitor()) {
            check_orphaned();
            CostFactorValue target = null;
            target = (CostFactorValue) get_store().find_element_user(FACTOR, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            target.set(factor);
        }
    }

    public void setNilFactorArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            CostFactorValue target = null;
            target = (CostFactorValue) get_store().find_element_user(FACTOR, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            // Keeps the factor element in place and marks it nil, so the list length is unchanged.
            target.setNil();
        }
    }

    public CostFactorValue insertNewFactor(int i) {
        synchronized (monitor()) {
            check_orphaned();
            CostFactorValue target = null;
            target = (CostFactorValue) get_store().insert_element_user(FACTOR, i);
            return target;
        }
    }

    public CostFactorValue addNewFactor() {
        synchronized (monitor()) {
            check_orphaned();
            CostFactorValue target = null;
            target = (CostFactorValue) get_store().add_element_user(FACTOR);
            return target;
        }
    }

    public void removeFactor(int i) {
        synchronized (monitor()) {
            check_orphaned();
            // The same index shifting as in removeRate applies to the factor list, which is
            // counted separately from the rates.
            get_store().remove_element(FACTOR, i);
        }
    }
}
