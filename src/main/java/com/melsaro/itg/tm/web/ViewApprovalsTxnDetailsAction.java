package com.melsaro.itg.tm.web;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the approvers shown for the approval transactions of a time sheet.
 */
public class ViewApprovalsTxnDetailsAction {

    /**
     * An approver of time sheet lines: the user's full name and, per way the user approves,
     * the name of the group or user approved for and the relationship code (2 delegate,
     * 3 default approver, 5 participant).
     */
    public static class ApproverInfo implements Serializable {

        private static final long serialVersionUID = 1L;

        private final String fullName;
        /**
         * names and relationships are parallel lists: entry i of one belongs with entry i of the
         * other. Both are only appended together, so they always have the same length.
         */
        private final List<String> names = new ArrayList<String>();
        private final List<Integer> relationships = new ArrayList<Integer>();

        public ApproverInfo(String fullName, String name, int relationship) {
            this.fullName = fullName;
            addRelationshipInfo(name, relationship);
        }

        /**
         * Nothing is checked for repeats, so the same name and relationship added twice is listed
         * twice.
         */
        public void addRelationshipInfo(String name, int relationship) {
            names.add(name);
            relationships.add(Integer.valueOf(relationship));
        }

        public String getFullName() {
            return fullName;
        }

        /**
         * Returns the list itself, not a copy, so changes made by callers show in this approver.
         */
        public List<String> getNames() {
            return names;
        }

        public List<Integer> getRelationships() {
            return relationships;
        }
    }
}
