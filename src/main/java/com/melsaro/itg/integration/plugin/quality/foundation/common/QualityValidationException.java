/*
 * A checked exception that carries only a message.
 */
package com.melsaro.itg.integration.plugin.quality.foundation.common;

public class QualityValidationException extends Exception {

    private static final long serialVersionUID = 1L;

    public QualityValidationException(String msg) {
        super(msg);
    }
}
