/*
 * A Binder whose constructor accepts a service but keeps no reference to it.
 */
package com.telvolia.ylmc.service;

import android.os.Binder;

public class ServiceBinder<S> extends Binder
{
    public ServiceBinder(S service) {
    }
}
