package com.yl.fuxiantvolno.event;

/**
 * Marker event that carries no data; posting it signals that the service should be unbound.
 */
public class EventUnbindService {
}
