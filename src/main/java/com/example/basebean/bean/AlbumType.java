package com.example.basebean.bean;

/**
 * Which album a local item belongs to (PhotoOrVideoBeen); the app names no kind in this package.
 */
public enum AlbumType {
}
