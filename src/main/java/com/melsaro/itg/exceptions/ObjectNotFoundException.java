package com.melsaro.itg.exceptions;

/**
 * An entity asked for by id does not exist.
 */
public class ObjectNotFoundException extends ITGException {

    private static final long serialVersionUID = 1L;

    public ObjectNotFoundException(String key, String[] args) {
        super(key);
        setMessageKey(key, args);
    }

    public ObjectNotFoundException(Long id) {
        // The message and key become this text: id 42 gives "object not found: 42", and a null id
        // gives "object not found: null".
        super("object not found: " + id);
    }
}
