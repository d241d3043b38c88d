package com.melsaro.itg.common.web;

import org.apache.struts.validator.ValidatorForm;

/**
 * Base of the forms that carry user data fields; validation is done by the Struts validator on
 * the form's rules.
 */
public class UserDataValidatorForm extends ValidatorForm {

    /**
     * Serialized forms must match this fixed version id.
     */
    private static final long serialVersionUID = 1L;
}
