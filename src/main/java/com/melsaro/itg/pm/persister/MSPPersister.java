package com.melsaro.itg.pm.persister;

/**
 * Persister for task beans read from a Microsoft Project XML (MSPDI) file: the beans carry the
 * same MSP UIDs and outline as those of an .mpp file, so they are saved the same way.
 */
public class MSPPersister extends MPPPersister {
}
