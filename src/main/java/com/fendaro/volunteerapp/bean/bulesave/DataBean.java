/*
 * Serializable payload held by BuleSaveBean: an int type and a list of SaveData entries. setArray
 * keeps the caller's list reference, so later changes to that list show through getArray.
 */
package com.fendaro.volunteerapp.bean.bulesave;

import java.io.Serializable;
import java.util.List;

public class DataBean implements Serializable {

    private int type;
    private List<SaveData> array;

    public List<SaveData> getArray() {
        return array;
    }

    public void setArray(List<SaveData> array) {
        this.array = array;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


}
