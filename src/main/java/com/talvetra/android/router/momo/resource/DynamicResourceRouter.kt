package com.talvetra.android.router.momo.resource

/**
 * Types shared by the dynamic resource loaders (app.router.resource.DynamicResourceLoader).
 */
interface DynamicResourceRouter {
    /** Business whose resources are loaded. */
    interface BusinessType

    /** Result of a load. */
    interface Callback
}
