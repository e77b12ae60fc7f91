package app.home.page.main

/** The home screen, the page the app starts on and returns to. */
interface HomePage
