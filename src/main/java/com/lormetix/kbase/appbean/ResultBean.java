package com.lormetix.kbase.appbean;

/**
 * One choice of a chat completion; its message content is the recognition text.
 */
public class ResultBean {
    private int index;
    private Message message;
    private String finish_reason;

    public Message getMessage() {
        return message;
    }

    public static class Message {
        private String role;
        private String content;

        public String getContent() {
            return content;
        }
    }
}
