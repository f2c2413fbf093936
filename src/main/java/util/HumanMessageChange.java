/*
 * Holds an int value and, once a BroadListener is registered, reports every set: 1 calls
 * onSuccess, and any other value calls onFail with a fixed failure message.
 */
package util;

public class HumanMessageChange {

    public HumanMessageChange varInstance;
    public HumanMessageChange getInstance(){
        if(varInstance == null)varInstance = new HumanMessageChange();
        return varInstance;
    }

    public int HumanMessageChange;

    private BroadListener broadListener;

    public void setBroadListener(BroadListener broadListener){
        this.broadListener = broadListener;
    }


    public int getVar(){
        return this.HumanMessageChange;
    }

    public void setVar(int value){
        this.HumanMessageChange = value;
        // With no listener registered, the value is only stored.
        if(broadListener != null) {
            if(value == 1)
            broadListener.onSuccess();
            else
                broadListener.onFail("收到失败回复");
        }
    }
}
