package com.melsaro.itg.core.service.vo;

import com.melsaro.itg.core.model.UserData;
import com.melsaro.itg.dm.vo.JiBX_MungeAdapter;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * User data values (columns 1 to 20, each with its shown value), as carried by the task beans and their XML.
 */
public class UserDataBean implements UserData, java.io.Serializable {

    /**
     * Java serialization checks this value when reading, so changing it makes instances serialized
     * earlier fail to load.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Raw value of column 1. The fields userData1 to userData20 correspond to columns 1 to 20, and
     * null means the column has no value, so no element is written for it.
     */
    private String userData1;
    private String userData2;
    private String userData3;
    private String userData4;
    private String userData5;
    private String userData6;
    private String userData7;
    private String userData8;
    private String userData9;
    /**
     * Column 10. Its element name userData10 starts with userData1, but the reader matches whole
     * names, so the two elements never collide.
     */
    private String userData10;
    private String userData11;
    private String userData12;
    private String userData13;
    private String userData14;
    private String userData15;
    private String userData16;
    private String userData17;
    private String userData18;
    private String userData19;
    /**
     * Column 20, the highest column getUserData accepts.
     */
    private String userData20;
    /**
     * Shown value of column 1. The fields visUserData1 to visUserData20 pair with columns 1 to 20,
     * and nothing in this class keeps a shown value in step with its raw value, so one may be null
     * while the other is set.
     */
    private String visUserData1;
    private String visUserData2;
    private String visUserData3;
    private String visUserData4;
    private String visUserData5;
    private String visUserData6;
    private String visUserData7;
    private String visUserData8;
    private String visUserData9;
    private String visUserData10;
    private String visUserData11;
    private String visUserData12;
    private String visUserData13;
    private String visUserData14;
    private String visUserData15;
    private String visUserData16;
    private String visUserData17;
    private String visUserData18;
    private String visUserData19;
    /**
     * Shown value of column 20, the last field the reader flags (seen[39]) and the last element
     * the writer emits.
     */
    private String visUserData20;

    /**
     * Reads the same field as getUserData(1); returns null when the column was never set or its
     * element was absent on reading.
     */
    public String getUserData1() {
        return userData1;
    }

    /**
     * Stores the value as given; passing null makes the writer leave out the userData1 element
     * entirely.
     */
    public void setUserData1(String userData1) {
        this.userData1 = userData1;
    }

    public String getUserData2() {
        return userData2;
    }

    public void setUserData2(String userData2) {
        this.userData2 = userData2;
    }

    public String getUserData3() {
        return userData3;
    }

    public void setUserData3(String userData3) {
        this.userData3 = userData3;
    }

    public String getUserData4() {
        return userData4;
    }

    public void setUserData4(String userData4) {
        this.userData4 = userData4;
    }

    /**
     * getUserData(5) reads this same field, so the two ways of access always agree.
     */
    public String getUserData5() {
        return userData5;
    }

    public void setUserData5(String userData5) {
        this.userData5 = userData5;
    }

    public String getUserData6() {
        return userData6;
    }

    public void setUserData6(String userData6) {
        this.userData6 = userData6;
    }

    /**
     * Column 7: getUserData(7), this getter and the userData7 element all refer to one field.
     */
    public String getUserData7() {
        return userData7;
    }

    public void setUserData7(String userData7) {
        this.userData7 = userData7;
    }

    public String getUserData8() {
        return userData8;
    }

    public void setUserData8(String userData8) {
        this.userData8 = userData8;
    }

    public String getUserData9() {
        return userData9;
    }

    public void setUserData9(String userData9) {
        this.userData9 = userData9;
    }

    public String getUserData10() {
        return userData10;
    }

    /**
     * An empty string is not null, so after setUserData10("") the writer still emits an empty
     * userData10 element.
     */
    public void setUserData10(String userData10) {
        this.userData10 = userData10;
    }

    public String getUserData11() {
        return userData11;
    }

    public void setUserData11(String userData11) {
        this.userData11 = userData11;
    }

    public String getUserData12() {
        return userData12;
    }

    public void setUserData12(String userData12) {
        this.userData12 = userData12;
    }

    public String getUserData13() {
        return userData13;
    }

    public void setUserData13(String userData13) {
        this.userData13 = userData13;
    }

    public String getUserData14() {
        return userData14;
    }

    public void setUserData14(String userData14) {
        this.userData14 = userData14;
    }

    /**
     * Same field as getUserData(15) and as the reader's seen[14] branch.
     */
    public String getUserData15() {
        return userData15;
    }

    public void setUserData15(String userData15) {
        this.userData15 = userData15;
    }

    public String getUserData16() {
        return userData16;
    }

    public void setUserData16(String userData16) {
        this.userData16 = userData16;
    }

    public String getUserData17() {
        return userData17;
    }

    public void setUserData17(String userData17) {
        this.userData17 = userData17;
    }

    public String getUserData18() {
        return userData18;
    }

    public void setUserData18(String userData18) {
        this.userData18 = userData18;
    }

    public String getUserData19() {
        return userData19;
    }

    public void setUserData19(String userData19) {
        this.userData19 = userData19;
    }

    /**
     * Same value as getUserData(20), the last raw column.
     */
    public String getUserData20() {
        return userData20;
    }

    /**
     * Replaces only column 20's raw value; visUserData20 keeps whatever it held.
     */
    public void setUserData20(String userData20) {
        this.userData20 = userData20;
    }

    /**
     * Same field that getVisibleUserData(1) returns, distinct from getUserData1.
     */
    public String getVisUserData1() {
        return visUserData1;
    }

    /**
     * Passing null removes visUserData1 from the written XML while leaving userData1 as it was.
     */
    public void setVisUserData1(String visUserData1) {
        this.visUserData1 = visUserData1;
    }

    public String getVisUserData2() {
        return visUserData2;
    }

    public void setVisUserData2(String visUserData2) {
        this.visUserData2 = visUserData2;
    }

    public String getVisUserData3() {
        return visUserData3;
    }

    public void setVisUserData3(String visUserData3) {
        this.visUserData3 = visUserData3;
    }

    public String getVisUserData4() {
        return visUserData4;
    }

    public void setVisUserData4(String visUserData4) {
        this.visUserData4 = visUserData4;
    }

    public String getVisUserData5() {
        return visUserData5;
    }

    public void setVisUserData5(String visUserData5) {
        this.visUserData5 = visUserData5;
    }

    /**
     * Same field as getVisibleUserData(6).
     */
    public String getVisUserData6() {
        return visUserData6;
    }

    public void setVisUserData6(String visUserData6) {
        this.visUserData6 = visUserData6;
    }

    public String getVisUserData7() {
        return visUserData7;
    }

    public void setVisUserData7(String visUserData7) {
        this.visUserData7 = visUserData7;
    }

    public String getVisUserData8() {
        return visUserData8;
    }

    public void setVisUserData8(String visUserData8) {
        this.visUserData8 = visUserData8;
    }

    public String getVisUserData9() {
        return visUserData9;
    }

    public void setVisUserData9(String visUserData9) {
        this.visUserData9 = visUserData9;
    }

    /**
     * Same field as getVisibleUserData(10), flagged by the reader as seen[29].
     */
    public String getVisUserData10() {
        return visUserData10;
    }

    public void setVisUserData10(String visUserData10) {
        this.visUserData10 = visUserData10;
    }

    public String getVisUserData11() {
        return visUserData11;
    }

    public void setVisUserData11(String visUserData11) {
        this.visUserData11 = visUserData11;
    }

    public String getVisUserData12() {
        return visUserData12;
    }

    public void setVisUserData12(String visUserData12) {
        this.visUserData12 = visUserData12;
    }

    public String getVisUserData13() {
        return visUserData13;
    }

    public void setVisUserData13(String visUserData13) {
        this.visUserData13 = visUserData13;
    }

    public String getVisUserData14() {
        return visUserData14;
    }

    /**
     * Replaces the shown value of column 14 only; userData14 is left unchanged.
     */
    public void setVisUserData14(String visUserData14) {
        this.visUserData14 = visUserData14;
    }

    public String getVisUserData15() {
        return visUserData15;
    }

    public void setVisUserData15(String visUserData15) {
        this.visUserData15 = visUserData15;
    }

    public String getVisUserData16() {
        return visUserData16;
    }

    public void setVisUserData16(String visUserData16) {
        this.visUserData16 = visUserData16;
    }

    public String getVisUserData17() {
        return visUserData17;
    }

    public void setVisUserData17(String visUserData17) {
        this.visUserData17 = visUserData17;
    }

    /**
     * Same field as getVisibleUserData(18), flagged by the reader as seen[37].
     */
    public String getVisUserData18() {
        return visUserData18;
    }

    public void setVisUserData18(String visUserData18) {
        this.visUserData18 = visUserData18;
    }

    public String getVisUserData19() {
        return visUserData19;
    }

    public void setVisUserData19(String visUserData19) {
        this.visUserData19 = visUserData19;
    }

    /**
     * Same field as getVisibleUserData(20), the last shown column.
     */
    public String getVisUserData20() {
        return visUserData20;
    }

    /**
     * The writer emits this field last of all forty, and only when it is non-null.
     */
    public void setVisUserData20(String visUserData20) {
        this.visUserData20 = visUserData20;
    }


    /**
     * @return the value of the user data column (1 to 20)
     */
    public String getUserData(int column) {
        // Maps column n to userDataN with one explicit case per column: getUserData(3) returns
        // userData3 and getUserData(20) returns userData20. With no array behind it, adding a
        // column takes a new field, case, reader flag and writer branch.
        switch (column) {
            case 1:
                // Column 1 is the lowest valid column; columns start at 1, not 0.
                return userData1;
            case 2:
                return userData2;
            case 3:
                return userData3;
            case 4:
                return userData4;
            case 5:
                return userData5;
            case 6:
                return userData6;
            case 7:
                return userData7;
            case 8:
                return userData8;
            case 9:
                return userData9;
            case 10:
                return userData10;
            case 11:
                return userData11;
            case 12:
                return userData12;
            case 13:
                // Case 13 returns userData13, matching the element the reader flags at seen[12].
                return userData13;
            case 14:
                return userData14;
            case 15:
                return userData15;
            case 16:
                return userData16;
            case 17:
                return userData17;
            case 18:
                return userData18;
            case 19:
                return userData19;
            case 20:
                // Column 20 is the last case, so 21 falls through to default.
                return userData20;
            default:
                // Any other column, such as 0, 21 or -1, throws with a message like "user data
                // column 21" rather than returning null, so a null result from this method always
                // means an unset column.
                throw new IllegalArgumentException("user data column " + column);
        }
    }

    /**
     * @return the shown value of the user data column (1 to 20)
     */
    public String getVisibleUserData(int column) {
        // Uses the same column numbering as getUserData but over the visUserData fields:
        // getVisibleUserData(3) returns visUserData3, never userData3.
        switch (column) {
            case 1:
                return visUserData1;
            case 2:
                return visUserData2;
            case 3:
                return visUserData3;
            case 4:
                return visUserData4;
            case 5:
                return visUserData5;
            case 6:
                return visUserData6;
            case 7:
                return visUserData7;
            case 8:
                return visUserData8;
            case 9:
                return visUserData9;
            case 10:
                return visUserData10;
            case 11:
                // Case 11 returns visUserData11, which the reader flags at seen[30].
                return visUserData11;
            case 12:
                return visUserData12;
            case 13:
                return visUserData13;
            case 14:
                return visUserData14;
            case 15:
                return visUserData15;
            case 16:
                return visUserData16;
            case 17:
                return visUserData17;
            case 18:
                return visUserData18;
            case 19:
                return visUserData19;
            case 20:
                // Column 20 is the highest accepted column here as well.
                return visUserData20;
            default:
                // Out-of-range columns throw with the same message text as getUserData, so the
                // message alone does not show which of the two methods rejected the column.
                throw new IllegalArgumentException("user data column " + column);
        }
    }

    /** JiBX binding list: the binding factory of the pm binding. */
    public static final String JiBX_bindingList = "|com.melsaro.itg.pm.service.vo.JiBX_jibxFactory|";

    /**
     * Returns a new bean with all forty fields null; the context argument is not read.
     */
    public static UserDataBean JiBX_jibx_newinstance_1_0(UnmarshallingContext ctx) throws JiBXException {
        return new UserDataBean();
    }

    /**
     * Reads the child elements of this bean, in any order, up to the first element that is not
     * one of them.
     */
    public final UserDataBean JiBX_jibx_unmarshal_1_3(UnmarshallingContext ctx) throws JiBXException {
        // Registers this bean with the context while its children are read; the popObject at the
        // end of the method balances it.
        ctx.pushTrackedObject(this);
        // Forty presence flags. Indexes 0 to 19 belong to userData1 to userData20 (index = column
        // − 1), and 20 to 39 belong to visUserData1 to visUserData20 (index = column + 19), so
        // visUserData7 uses seen[26].
        boolean[] seen = new boolean[40];
        // Each pass consumes one recognised element, so children may come in any order, such as
        // visUserData2 before userData1.
        while (true) {
            // isAt compares the exact namespace and local name, so this test does not match a
            // userData10 or userData11 element.
            if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "userData1")) {
                if (seen[0]) {
                    // A second userData1 element throws a JiBXException naming the element instead
                    // of overwriting the first value, which ends the read.
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "userData1");
                }
                seen[0] = true;
                // parseElementText reads the element's text content and moves past its end tag,
                // ready for the next test.
                String v = ctx.parseElementText("http://melsaro.com/ppm/pm/1.0", "userData1");
                // Both arms of the test store v, so the field receives the parsed text unchanged.
                userData1 = v == null ? null : v;
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "userData2")) {
                if (seen[1]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "userData2");
                }
                seen[1] = true;
                String v = ctx.parseElementText("http://melsaro.com/ppm/pm/1.0", "userData2");
                userData2 = v == null ? null : v;
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "userData3")) {
                if (seen[2]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "userData3");
                }
                seen[2] = true;
                String v = ctx.parseElementText("http://melsaro.com/ppm/pm/1.0", "userData3");
                userData3 = v == null ? null : v;
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "userData4")) {
                if (seen[3]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "userData4");
                }
                seen[3] = true;
                String v = ctx.parseElementText("http://melsaro.com/ppm/pm/1.0", "userData4");
                userData4 = v == null ? null : v;
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "userData5")) {
                if (seen[4]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "userData5");
                }
                seen[4] = true;
                String v = ctx.parseElementText("http://melsaro.com/ppm/pm/1.0", "userData5");
                userData5 = v == null ? null : v;
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "userData6")) {
                if (seen[5]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "userData6");
                }
                seen[5] = true;
                String v = ctx.parseElementText("http://melsaro.com/ppm/pm/1.0", "userData6");
                userData6 = v == null ? null : v;
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "userData7")) {
                if (seen[6]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "userData7");
                }
                seen[6] = true;
                String v = ctx.parseElementText("http://melsaro.com/ppm/pm/1.0", "userData7");
                userData7 = v == null ? null : v;
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "userData8")) {
                if (seen[7]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "userData8");
                }
                seen[7] = true;
                String v = ctx.parseElementText("http://melsaro.com/ppm/pm/1.0", "userData8");
                userData8 = v == null ? null : v;
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "userData9")) {
                if (seen[8]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "userData9");
                }
                seen[8] = true;
                String v = ctx.parseElementText("http://melsaro.com/ppm/pm/1.0", "userData9");
                userData9 = v == null ? null : v;
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "userData10")) {
                if (seen[9]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "userData10");
                }
                seen[9] = true;
                String v = ctx.parseElementText("http://melsaro.com/ppm/pm/1.0", "userData10");
                userData10 = v == null ? null : v;
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "userData11")) {
                if (seen[10]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "userData11");
                }
                seen[10] = true;
                String v = ctx.parseElementText("http://melsaro.com/ppm/pm/1.0", "userData11");
                userData11 = v == null ? null : v;
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "userData12")) {
                if (seen[11]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "userData12");
                }
                seen[11] = true;
                String v = ctx.parseElementText("http://melsaro.com/ppm/pm/1.0", "userData12");
                userData12 = v == null ? null : v;
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "userData13")) {
                if (seen[12]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "userData13");
                }
                seen[12] = true;
                String v = ctx.parseElementText("http://melsaro.com/ppm/pm/1.0", "userData13");
                userData13 = v == null ? null : v;
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "userData14")) {
                if (seen[13]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "userData14");
                }
                seen[13] = true;
                String v = ctx.parseElementText("http://melsaro.com/ppm/pm/1.0", "userData14");
                userData14 = v == null ? null : v;
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "userData15")) {
                // userData15 uses seen[14].
                if (seen[14]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "userData15");
                }
                seen[14] = true;
                String v = ctx.parseElementText("http://melsaro.com/ppm/pm/1.0", "userData15");
                userData15 = v == null ? null : v;
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "userData16")) {
                if (seen[15]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "userData16");
                }
                seen[15] = true;
                String v = ctx.parseElementText("http://melsaro.com/ppm/pm/1.0", "userData16");
                userData16 = v == null ? null : v;
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "userData17")) {
                if (seen[16]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "userData17");
                }
                seen[16] = true;
                String v = ctx.parseElementText("http://melsaro.com/ppm/pm/1.0", "userData17");
                userData17 = v == null ? null : v;
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "userData18")) {
                if (seen[17]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "userData18");
                }
                seen[17] = true;
                String v = ctx.parseElementText("http://melsaro.com/ppm/pm/1.0", "userData18");
                userData18 = v == null ? null : v;
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "userData19")) {
                if (seen[18]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "userData19");
                }
                seen[18] = true;
                String v = ctx.parseElementText("http://melsaro.com/ppm/pm/1.0", "userData19");
                userData19 = v == null ? null : v;
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "userData20")) {
                if (seen[19]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "userData20");
                }
                seen[19] = true;
                String v = ctx.parseElementText("http://melsaro.com/ppm/pm/1.0", "userData20");
                userData20 = v == null ? null : v;
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "visUserData1")) {
                if (seen[20]) {
                    // A repeated visUserData1 throws even when the first one was empty, because
                    // the flag records presence, not content.
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "visUserData1");
                }
                seen[20] = true;
                String v = ctx.parseElementText("http://melsaro.com/ppm/pm/1.0", "visUserData1");
                visUserData1 = v == null ? null : v;
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "visUserData2")) {
                if (seen[21]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "visUserData2");
                }
                seen[21] = true;
                String v = ctx.parseElementText("http://melsaro.com/ppm/pm/1.0", "visUserData2");
                visUserData2 = v == null ? null : v;
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "visUserData3")) {
                if (seen[22]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "visUserData3");
                }
                seen[22] = true;
                String v = ctx.parseElementText("http://melsaro.com/ppm/pm/1.0", "visUserData3");
                visUserData3 = v == null ? null : v;
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "visUserData4")) {
                if (seen[23]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "visUserData4");
                }
                seen[23] = true;
                String v = ctx.parseElementText("http://melsaro.com/ppm/pm/1.0", "visUserData4");
                visUserData4 = v == null ? null : v;
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "visUserData5")) {
                // visUserData5 uses seen[24] (5 + 19).
                if (seen[24]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "visUserData5");
                }
                seen[24] = true;
                String v = ctx.parseElementText("http://melsaro.com/ppm/pm/1.0", "visUserData5");
                visUserData5 = v == null ? null : v;
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "visUserData6")) {
                if (seen[25]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "visUserData6");
                }
                seen[25] = true;
                String v = ctx.parseElementText("http://melsaro.com/ppm/pm/1.0", "visUserData6");
                visUserData6 = v == null ? null : v;
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "visUserData7")) {
                if (seen[26]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "visUserData7");
                }
                seen[26] = true;
                String v = ctx.parseElementText("http://melsaro.com/ppm/pm/1.0", "visUserData7");
                visUserData7 = v == null ? null : v;
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "visUserData8")) {
                if (seen[27]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "visUserData8");
                }
                seen[27] = true;
                String v = ctx.parseElementText("http://melsaro.com/ppm/pm/1.0", "visUserData8");
                visUserData8 = v == null ? null : v;
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "visUserData9")) {
                if (seen[28]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "visUserData9");
                }
                seen[28] = true;
                String v = ctx.parseElementText("http://melsaro.com/ppm/pm/1.0", "visUserData9");
                visUserData9 = v == null ? null : v;
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "visUserData10")) {
                if (seen[29]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "visUserData10");
                }
                seen[29] = true;
                String v = ctx.parseElementText("http://melsaro.com/ppm/pm/1.0", "visUserData10");
                visUserData10 = v == null ? null : v;
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "visUserData11")) {
                if (seen[30]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "visUserData11");
                }
                seen[30] = true;
                String v = ctx.parseElementText("http://melsaro.com/ppm/pm/1.0", "visUserData11");
                visUserData11 = v == null ? null : v;
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "visUserData12")) {
                if (seen[31]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "visUserData12");
                }
                seen[31] = true;
                String v = ctx.parseElementText("http://melsaro.com/ppm/pm/1.0", "visUserData12");
                visUserData12 = v == null ? null : v;
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "visUserData13")) {
                if (seen[32]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "visUserData13");
                }
                seen[32] = true;
                String v = ctx.parseElementText("http://melsaro.com/ppm/pm/1.0", "visUserData13");
                visUserData13 = v == null ? null : v;
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "visUserData14")) {
                if (seen[33]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "visUserData14");
                }
                seen[33] = true;
                String v = ctx.parseElementText("http://melsaro.com/ppm/pm/1.0", "visUserData14");
                visUserData14 = v == null ? null : v;
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "visUserData15")) {
                // visUserData15 uses seen[34].
                if (seen[34]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "visUserData15");
                }
                seen[34] = true;
                String v = ctx.parseElementText("http://melsaro.com/ppm/pm/1.0", "visUserData15");
                visUserData15 = v == null ? null : v;
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "visUserData16")) {
                if (seen[35]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "visUserData16");
                }
                seen[35] = true;
                String v = ctx.parseElementText("http://melsaro.com/ppm/pm/1.0", "visUserData16");
                visUserData16 = v == null ? null : v;
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "visUserData17")) {
                if (seen[36]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "visUserData17");
                }
                seen[36] = true;
                String v = ctx.parseElementText("http://melsaro.com/ppm/pm/1.0", "visUserData17");
                visUserData17 = v == null ? null : v;
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "visUserData18")) {
                if (seen[37]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "visUserData18");
                }
                seen[37] = true;
                String v = ctx.parseElementText("http://melsaro.com/ppm/pm/1.0", "visUserData18");
                visUserData18 = v == null ? null : v;
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "visUserData19")) {
                if (seen[38]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "visUserData19");
                }
                seen[38] = true;
                String v = ctx.parseElementText("http://melsaro.com/ppm/pm/1.0", "visUserData19");
                visUserData19 = v == null ? null : v;
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "visUserData20")) {
                if (seen[39]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "visUserData20");
                }
                seen[39] = true;
                String v = ctx.parseElementText("http://melsaro.com/ppm/pm/1.0", "visUserData20");
                // The last shown value is stored here; no flag or field lies beyond it.
                visUserData20 = v == null ? null : v;
            } else {
                break;
            }
        }
        // Balances pushTrackedObject; it runs when the loop ends by break, not when a duplicate
        // throws.
        ctx.popObject();
        // Returns this same bean, now filled, so the caller can keep using it directly.
        return this;
    }

    /**
     * Writes the child elements of this bean that have a value.
     */
    public final void JiBX_jibx_marshal_1_1(MarshallingContext ctx) throws JiBXException {
        // Pushed here and popped after the last element. The writing order is fixed by column
        // number, whatever order the elements were read in.
        ctx.pushObject(this);
        // Null fields are skipped, so a bean with only userData3 = "A" and visUserData3 = "Alpha"
        // writes just two elements, userData3 and then visUserData3.
        if (userData1 != null) {
            ctx.element(3, "userData1", userData1);
        }
        if (userData2 != null) {
            ctx.element(3, "userData2", userData2);
        }
        if (userData3 != null) {
            ctx.element(3, "userData3", userData3);
        }
        if (userData4 != null) {
            ctx.element(3, "userData4", userData4);
        }
        // userData5 follows userData4 and precedes userData6, whether or not those neighbours are
        // written.
        if (userData5 != null) {
            ctx.element(3, "userData5", userData5);
        }
        if (userData6 != null) {
            ctx.element(3, "userData6", userData6);
        }
        if (userData7 != null) {
            ctx.element(3, "userData7", userData7);
        }
        if (userData8 != null) {
            ctx.element(3, "userData8", userData8);
        }
        if (userData9 != null) {
            ctx.element(3, "userData9", userData9);
        }
        // Column 10 is written after column 9; the order follows the column number, not the text
        // order of the names.
        if (userData10 != null) {
            ctx.element(3, "userData10", userData10);
        }
        if (userData11 != null) {
            ctx.element(3, "userData11", userData11);
        }
        if (userData12 != null) {
            ctx.element(3, "userData12", userData12);
        }
        if (userData13 != null) {
            ctx.element(3, "userData13", userData13);
        }
        if (userData14 != null) {
            ctx.element(3, "userData14", userData14);
        }
        // userData15 is written only when non-null, so a null column 15 leaves that field null
        // after reading into a fresh bean.
        if (userData15 != null) {
            ctx.element(3, "userData15", userData15);
        }
        if (userData16 != null) {
            ctx.element(3, "userData16", userData16);
        }
        if (userData17 != null) {
            ctx.element(3, "userData17", userData17);
        }
        if (userData18 != null) {
            ctx.element(3, "userData18", userData18);
        }
        if (userData19 != null) {
            ctx.element(3, "userData19", userData19);
        }
        // userData20 is the last raw value; every raw value is written before any shown value.
        if (userData20 != null) {
            ctx.element(3, "userData20", userData20);
        }
        // The shown values follow, again in column order 1 to 20; an empty string is not null, so
        // it still produces an element.
        if (visUserData1 != null) {
            ctx.element(3, "visUserData1", visUserData1);
        }
        if (visUserData2 != null) {
            ctx.element(3, "visUserData2", visUserData2);
        }
        if (visUserData3 != null) {
            ctx.element(3, "visUserData3", visUserData3);
        }
        if (visUserData4 != null) {
            ctx.element(3, "visUserData4", visUserData4);
        }
        if (visUserData5 != null) {
            ctx.element(3, "visUserData5", visUserData5);
        }
        // visUserData6 is written after every raw value, even when userData6 itself is null.
        if (visUserData6 != null) {
            ctx.element(3, "visUserData6", visUserData6);
        }
        if (visUserData7 != null) {
            ctx.element(3, "visUserData7", visUserData7);
        }
        if (visUserData8 != null) {
            ctx.element(3, "visUserData8", visUserData8);
        }
        if (visUserData9 != null) {
            ctx.element(3, "visUserData9", visUserData9);
        }
        // visUserData10 follows visUserData9 here, by column number.
        if (visUserData10 != null) {
            ctx.element(3, "visUserData10", visUserData10);
        }
        if (visUserData11 != null) {
            ctx.element(3, "visUserData11", visUserData11);
        }
        if (visUserData12 != null) {
            ctx.element(3, "visUserData12", visUserData12);
        }
        if (visUserData13 != null) {
            ctx.element(3, "visUserData13", visUserData13);
        }
        if (visUserData14 != null) {
            ctx.element(3, "visUserData14", visUserData14);
        }
        // A null visUserData15 writes nothing, matching the reader, which leaves absent fields
        // untouched.
        if (visUserData15 != null) {
            ctx.element(3, "visUserData15", visUserData15);
        }
        if (visUserData16 != null) {
            ctx.element(3, "visUserData16", visUserData16);
        }
        if (visUserData17 != null) {
            ctx.element(3, "visUserData17", visUserData17);
        }
        if (visUserData18 != null) {
            ctx.element(3, "visUserData18", visUserData18);
        }
        if (visUserData19 != null) {
            ctx.element(3, "visUserData19", visUserData19);
        }
        // The last element written. Reading the output back with JiBX_jibx_unmarshal_1_3 sets the
        // same non-null fields.
        if (visUserData20 != null) {
            ctx.element(3, "visUserData20", visUserData20);
        }
        // Balances the pushObject at the start of the method.
        ctx.popObject();
    }
}
