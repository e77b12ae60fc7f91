package app.proxy.core.props.online.config.model

/** A component named by the online config: its package, class, class loader and intent actions. */
class ComponentSpec(val packageName: String, val className: String, val cl: Any?, val actions: List<String>?)
