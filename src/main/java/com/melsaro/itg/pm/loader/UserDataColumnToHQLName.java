/*
 * Copies each task's user data row into a fresh user data bean. The HQL selects rows of task id
 * and the user data entity, limited to the bucketed ids, and the object acts as its own value
 * setter. setValue reads datums 1 to 20, and set routes each column number to the matching pair of
 * code and visible-value setters.
 */
package com.melsaro.itg.pm.loader;

import com.melsaro.itg.core.model.Datum;
import com.melsaro.itg.core.service.vo.UserDataBean;
import com.melsaro.itg.pm.model.UserData;
import com.melsaro.itg.pm.service.vo.TaskBean;
import com.melsaro.itg.pm.service.vo.TaskEditBeanValueSetter;

/**
 * Loads the user data of each task (columns 1 to 20, with their shown values) into a user data
 * bean.
 */
public class UserDataColumnToHQLName extends ColumnToHQLName implements TaskEditBeanValueSetter {

    public UserDataColumnToHQLName(String columnName) {
        super(columnName, "ud.task.id, ud", "UserData ud", "", null, true);
        // Registered after super because Java forbids passing this to an explicit constructor
        // call.
        setValueSetter(this);
        addBucketedWhere("ud.task.id", "ids");
    }

    public void setValue(Object value, TaskBean taskBean, BaseLoaderBuilder loaderBuilder) {
        // Element 0 of the row is the task id and element 1 the user data entity.
        UserData ud = (UserData) ((Object[]) value)[1];
        // A new bean is made per row and replaces any the task already has, so if a task had two
        // rows, the last one read wins.
        UserDataBean bean = new UserDataBean();
        // The bound 20 matches the cases of set; raising it without adding cases would silently
        // drop the extra columns.
        for (int i = 1; i <= 20; i++) {
            Datum d = ud.getDatum(i);
            // A missing datum leaves that column's two setters uncalled on the new bean.
            if (d != null) {
                set(bean, i, d.getCode(), d.getVisibleValue());
            }
        }
        taskBean.setUserData(bean);
    }

    private static void set(UserDataBean b, int column, String code, String visible) {
        // Each case sets one column's code and visible value; column 7, for example, goes to
        // setUserData7 and setVisUserData7.
        switch (column) {
            case 1:
                b.setUserData1(code);
                b.setVisUserData1(visible);
                break;
            case 2:
                b.setUserData2(code);
                b.setVisUserData2(visible);
                break;
            case 3:
                b.setUserData3(code);
                b.setVisUserData3(visible);
                break;
            case 4:
                b.setUserData4(code);
                b.setVisUserData4(visible);
                break;
            case 5:
                b.setUserData5(code);
                b.setVisUserData5(visible);
                break;
            case 6:
                b.setUserData6(code);
                b.setVisUserData6(visible);
                break;
            case 7:
                b.setUserData7(code);
                b.setVisUserData7(visible);
                break;
            case 8:
                b.setUserData8(code);
                b.setVisUserData8(visible);
                break;
            case 9:
                b.setUserData9(code);
                b.setVisUserData9(visible);
                break;
            case 10:
                b.setUserData10(code);
                b.setVisUserData10(visible);
                break;
            case 11:
                b.setUserData11(code);
                b.setVisUserData11(visible);
                break;
            case 12:
                b.setUserData12(code);
                b.setVisUserData12(visible);
                break;
            case 13:
                b.setUserData13(code);
                b.setVisUserData13(visible);
                break;
            case 14:
                b.setUserData14(code);
                b.setVisUserData14(visible);
                break;
            case 15:
                b.setUserData15(code);
                b.setVisUserData15(visible);
                break;
            case 16:
                b.setUserData16(code);
                b.setVisUserData16(visible);
                break;
            case 17:
                b.setUserData17(code);
                b.setVisUserData17(visible);
                break;
            case 18:
                b.setUserData18(code);
                b.setVisUserData18(visible);
                break;
            case 19:
                b.setUserData19(code);
                b.setVisUserData19(visible);
                break;
            case 20:
                b.setUserData20(code);
                b.setVisUserData20(visible);
                break;
            // Numbers outside 1 to 20 are ignored; the loop above never passes them.
            default:
                break;
        }
    }
}
