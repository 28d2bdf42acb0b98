package config

/** The backend the app talks to is the project's [kg.Environment]. */
typealias Environment = kg.Environment
