/*
 * One user comment on a goods item: poster, score, time, text and pictures.
 */
package com.zentazo.bean;

public class Comment {

    public String avatar;
    public String mobile;
    public float score;
    public String create_time;
    public String content;
    // comma separated
    public String images;
}
