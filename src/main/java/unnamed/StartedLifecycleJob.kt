/*
 * While the fragment's view is at least STARTED, pairs each vtk2 and vtk3 series emission, builds
 * one adapter per provider and wires the lists, header navigation and arrow controls.
 * repeatOnLifecycle cancels collection below STARTED and restarts it on return, so the setup runs
 * again each time. If either adapter comes back null, the app goes to the main menu instead.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.zip

private suspend fun startedLifecycleJob(fragment: OperatorPackageFragment) {
    fragment.viewLifecycleOwner.repeatOnLifecycle(
        state = Lifecycle.State.STARTED
    ) {
        with(fragment) {
            api.serializedVtk2().zip(
                api.serializedVtk3()
            ) { vtk2, vtk3 ->
                val vtk2MoviesAdapter = seriesAdapter(vtk2, Provider.VTK2)
                val vtk3MoviesAdapter = seriesAdapter(vtk3, Provider.VTK3)

                // A null adapter skips setup only for this pair; the zip keeps collecting later
                // pairs.
                if (vtk2MoviesAdapter == null || vtk3MoviesAdapter == null) {
                    appManager.gotoMainMenu()
                    return@zip
                }

                setupAdapters(
                    layoutManager = linearLayoutManager(),
                    vtk2MoviesAdapter = vtk2MoviesAdapter,
                    vtk3MoviesAdapter = vtk3MoviesAdapter
                )

                // Both headers open the same destination, told apart by the provider code name.
                binding.vtk2MoviesText.safeNavWithArgs(
                    deliveryName = Provider.VTK2.codeName,
                    directions = OperatorsPackageFragmentDirections.operatorPackageToOperators()
                )

                binding.vtk3MoviesText.safeNavWithArgs(
                    deliveryName = Provider.VTK3.codeName,
                    directions = OperatorsPackageFragmentDirections.operatorPackageToOperators()
                )

                binding.vtk2MoviesArrow.result(
                    adapter = vtk2MoviesAdapter,
                    binding = binding,
                    phoneTabletOnly = false
                )

                binding.vtk3MoviesArrow.result(
                    adapter = vtk3MoviesAdapter,
                    binding = binding,
                    phoneTabletOnly = false
                )

                // On tablets the vtk3 adapter gets no listener; the vtk2 adapter always gets one.
                if (!Repository.isTablet)
                    vtk3MoviesAdapter.homeMoviesAdapterListener = this

                vtk2MoviesAdapter.homeMoviesAdapterListener = this
            }.collect()
        }
    }
}
