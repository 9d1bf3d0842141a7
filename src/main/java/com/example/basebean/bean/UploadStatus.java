package com.example.basebean.bean;

/**
 * Upload state of a local photo or video (PhotoOrVideoBeen); the app names no state yet.
 */
public enum UploadStatus {
}
