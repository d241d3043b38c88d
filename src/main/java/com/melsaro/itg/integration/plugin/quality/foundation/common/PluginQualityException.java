package com.melsaro.itg.integration.plugin.quality.foundation.common;

import com.melsaro.itg.exceptions.ITGException;

/**
 * an exception that can be thrown when the exception happen in the plugin
 */
public class PluginQualityException extends ITGException {
	
	
	/**
	 *use to wrap exception 
	 */
	public PluginQualityException(Throwable e)
	{
	    // e must not be null, because its message is read and becomes this exception's message.
	    super(e.getMessage(), e);
	}

    public PluginQualityException() {

    }

    public PluginQualityException(String msg) {
        super(msg);
    }
    
    public PluginQualityException(String msg, Throwable e) {
        super(msg, e);
    }

    /**
     * The message comes from a key and its parameters, not from literal text.
     */
    public PluginQualityException(String key, String[] parameters) {
        this.setMessageKey(key, parameters);
    }

    /**
     * ex must not be null; its message is set first and the key is applied after it.
     */
    public PluginQualityException(String key, String[] parameters,Throwable ex) {
        super(ex.getMessage(), ex);
        this.setMessageKey(key, parameters);
    }
}
