package com.bralabex.vo;

import com.valvatec.mod.vo.Guider;
import java.util.List;

/**
 * A guide with the services he offers, as the guide picker lists it.
 */
public class GuideInfoListItem {
    private Guider guider;
    private List<GuiderCar> planServiceList;

    public Guider getGuider() {
        return guider;
    }

    public void setGuider(Guider guider) {
        this.guider = guider;
    }

    public List<GuiderCar> getPlanServiceList() {
        return planServiceList;
    }

    public void setPlanServiceList(List<GuiderCar> planServiceList) {
        this.planServiceList = planServiceList;
    }
}
