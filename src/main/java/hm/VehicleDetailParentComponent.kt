package hm

/** The graph the vehicle detail's component is built on (the app-level graph). */
interface VehicleDetailParentComponent
