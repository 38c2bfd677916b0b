/*
 * Holds a service reply: a sequence number, a return code, return info and a result body as a
 * string, each with plain accessors.
 */
package com.telvolia.ylmc.model.entity;

public class WSIResultPack {
    private int Sequence = 0;                                   //会话验证码
    /**
     * Return and ReturnInfo start as -9999991 and a "communication with server failed" message, so
     * a pack that is never filled from a reply still reads as a failed exchange.
     */
    private int Return = -9999991;                              //返回码
    private String ReturnInfo = "与服务器通信失败";                 //返回信息
    private String Result = "";                   //返回体

    public String getResult() {
        return Result;
    }

    public int getReturn() {
        return Return;
    }

    public String getReturnInfo() {
        return ReturnInfo;
    }

    public int getSequence() {
        return Sequence;
    }

    public void setResult(String result) {
        Result = result;
    }

    public void setReturn(int aReturn) {
        Return = aReturn;
    }

    public void setReturnInfo(String returnInfo) {
        ReturnInfo = returnInfo;
    }

    public void setSequence(int sequence) {
        Sequence = sequence;
    }

}
