package com.melsaro.itg.pm.loader;

/**
 * Loads the task rows of a view.
 */
public interface LoaderBuilder {

    Result run();
}
