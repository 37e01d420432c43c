package app.repository

/**
 * The step-record loaders and ShareTaskPresenter name the task repository this way.
 */
typealias StepRepository = TaskRepository
