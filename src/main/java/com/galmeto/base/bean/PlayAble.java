package com.galmeto.base.bean;

/**
 * An item the video list can play: the bean module's PlayAble (where to play it from and its cover),
 * under the name this package's video list and IsmallVideoPlayAble use.
 */
public interface PlayAble extends com.example.basebean.bean.PlayAble {
}
