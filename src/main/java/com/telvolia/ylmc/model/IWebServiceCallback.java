package com.telvolia.ylmc.model;

/**
 * Callback for one web service request. Only a successful result carries a T; a failure has just
 * an error type and text.
 */
public interface IWebServiceCallback<T> {
    /**
     * <pre>
     * 此函数返回请求成功的数据
     * </pre>
     *
     * @param what    第一个参数用来区分是哪一个操作
     * @param data    返回的实体数据
     * @param message 消息内容
     * @param code    状态码
     */
    public void onSucceed(int what, T data, String message, int code);

    /**
     * <pre>
     *     此函数返回错误的数据
     * </pre>
     *
     * @param what     第一个参数用来区分是哪一个操作
     * @param errorEnu 错误类型
     * @param errorMsg 错误的信息描述
     */
    public void onFailure(int what, int errorEnu, String errorMsg);

}
