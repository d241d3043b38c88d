package com.melsaro.itg.pm.mpp;

/**
 * A failure while saving a Microsoft Project (or Excel) file's tasks into a work plan, with the
 * summary, detail and error code shown to the user.
 */
public class MSPPersistException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /**
     * None of the constructors set these, so summary and detail stay null and the error code stays
     * 0 until the setters are called.
     */
    private String summary;
    private String detail;
    private int errorCode;

    public MSPPersistException(String message) {
        super(message);
    }

    public MSPPersistException(Throwable cause) {
        super(cause);
    }

    public MSPPersistException(String message, Throwable cause) {
        super(message, cause);
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
