/*
 * Stores one evaluation: an int score, free text, a tags string and a creation time as a long,
 * each with a plain getter and setter.
 */
package com.lorsavel.shdz.bean;

public class CommentMessage {

    private int evaluateScore;
    private String content;
    /**
     * All tags share one String; any splitting into separate tags happens outside this class.
     */
    private String evaluateTags;
    /**
     * A long with no unit stated here; this class neither converts nor formats it.
     */
    private long createTime;

    public int getEvaluateScore() {
        return evaluateScore;
    }

    public void setEvaluateScore(int evaluateScore) {
        this.evaluateScore = evaluateScore;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getEvaluateTags() {
        return evaluateTags;
    }

    public void setEvaluateTags(String evaluateTags) {
        this.evaluateTags = evaluateTags;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
