package ui.refresh

/**
 * Marker for pages whose @Autowired fields ARouter injects when the base page is created.
 */
interface ActivityHost
