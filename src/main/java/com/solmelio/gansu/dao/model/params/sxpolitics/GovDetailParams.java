/*
 * Detail parameters whose getId reads the map key id, giving null if it is unset.
 */
package com.solmelio.gansu.dao.model.params.sxpolitics;

import com.solmelio.gansu.dao.model.params.subscribe.CommonParams;

public class GovDetailParams extends CommonParams {
    public String getId() {
        return getMap().get("id");
    }
}
