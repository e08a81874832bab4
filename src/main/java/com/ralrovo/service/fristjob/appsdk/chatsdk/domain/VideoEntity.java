/*
 * Plain data holder for one video's title, ID, duration, size and file path.
 */
package com.ralrovo.service.fristjob.appsdk.chatsdk.domain;

public class VideoEntity {
	public String title;
	public int ID;
	public int duration;
	public int size;
	public String filePath;
}
