/*
 * Maps one row of PPM_INT_KEY_VALUE_STORE as a Hibernate entity. The mapping annotations sit on
 * the getters, so Hibernate reads and writes the fields through the getters and setters. A row has
 * a generated id, a required unique key and an optional value of up to 4000 characters.
 */
package com.melsaro.itg.integration.plugin.quality.foundation.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Parameter;

/**
 * A value the integration plug-ins keep under a unique key (table PPM_INT_KEY_VALUE_STORE).
 */
@Entity
@Table(name = "PPM_INT_KEY_VALUE_STORE")
public class PpmIntKeyValueStore implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String key;
    private String value;

    /**
     * The id is drawn from the sequence PPM_INT_KEY_VALUE_STORE_S when the entity is first saved,
     * and it is left out of every later update.
     */
    @Id
    @GenericGenerator(name = "PPM_INT_KEY_VALUE_STORE_S", strategy = "sequence", parameters = @Parameter(name = "sequence", value = "PPM_INT_KEY_VALUE_STORE_S"))
    @GeneratedValue(generator = "PPM_INT_KEY_VALUE_STORE_S")
    @Column(name = "ID", nullable = false, updatable = false)
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * The key is not null and unique, so saving a second row with an existing key, or a row with
     * no key, fails at the database.
     */
    @Column(name = "KEY_NAME", length = 400, nullable = false, unique = true)
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Column(name = "KEY_VALUE", length = 4000)
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
