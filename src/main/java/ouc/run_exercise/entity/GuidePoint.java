/*
 * Pairs a DPoint location with two integers, a group number and a guide number. All three are
 * given to the constructor and can be replaced later through setters.
 */
package ouc.run_exercise.entity;

import com.amap.api.location.DPoint;

public class GuidePoint {
    private int mGroupNo;
    private int mGuideNo;
    private DPoint mDPoint;

    /**
     * Stores the three arguments as given, with no range or null check on any of them.
     */
    public GuidePoint(int GroupNo, int GuideNo, DPoint DPoint) {
        mGroupNo = GroupNo;
        mGuideNo = GuideNo;
        mDPoint = DPoint;
    }


    public int getGroupNo() {
        return mGroupNo;
    }

    public void setGroupNo(int groupNo) {
        mGroupNo = groupNo;
    }

    public int getGuideNo() {
        return mGuideNo;
    }

    public void setGuideNo(int guideNo) {
        mGuideNo = guideNo;
    }

    public DPoint getDPoint() {
        return mDPoint;
    }

    public void setDPoint(DPoint DPoint) {
        mDPoint = DPoint;
    }
}
