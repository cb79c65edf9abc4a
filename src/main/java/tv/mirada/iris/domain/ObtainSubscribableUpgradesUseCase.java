/*
 * Fetches the package types for the DNP subscription type and flattens them into one package list.
 * All packages of the first BROADCAST type come first, then packages of the first other type whose
 * ids are not already present. A failed fetch returns the repository's error instead, cast to the
 * subscriptions error type. The helpers change the lists they are given, so the fetched data is
 * copied before they run.
 */
package tv.mirada.iris.domain;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import tv.mirada.iris.android.androidinterface.comms.Result;
import tv.mirada.iris.android.androidinterface.comms.subscriptions.SubscriptionsError;
import tv.mirada.iris.android.androidinterface.model.SubscriptionType;
import tv.mirada.iris.android.androidinterface.model.subscriptions.OperatorPackage;
import tv.mirada.iris.android.androidinterface.model.subscriptions.OperatorPackageType;
import tv.mirada.iris.android.androidinterface.service.SubscriptionsRepository;
import tv.mirada.iris.android.androidinterface.service.SubscriptionsService;

public class ObtainSubscribableUpgradesUseCase {
    public final SubscriptionsRepository subscriptionsRepository;

    public ObtainSubscribableUpgradesUseCase(SubscriptionsService subscriptionsService) {
        this.subscriptionsRepository = subscriptionsService;
    }

    /**
     * Appends each package from operatorPackages whose id matches none already in subscriptions,
     * keeping the existing order. For example, existing ids A,B and incoming B,C,C give A,B,C,
     * because each added package is seen by later checks.
     */
    public static void addMissingPackages(ArrayList<OperatorPackage> subscriptions, List<OperatorPackage> operatorPackages) {
        for (OperatorPackage operatorPackage : operatorPackages) {
            boolean found = false;
            for (OperatorPackage packageSubscription : subscriptions) {
                if (operatorPackage.getId().equals(packageSubscription.getId())) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                subscriptions.add(operatorPackage);
            }
        }
    }

    public static ArrayList<OperatorPackage> getBroadcastPackages(List<OperatorPackageType> operatorPackageTypes) {
        ArrayList<OperatorPackage> broadcastPackages = new ArrayList<>();
        for (OperatorPackageType operatorPackageType : operatorPackageTypes) {
            // The matched type is removed so the merge below does not see it again; the immediate
            // break ends the for-each before its iterator runs after the removal.
            if (operatorPackageType.getType().equals("BROADCAST")) {
                broadcastPackages.addAll((List<OperatorPackage>) operatorPackageType.getPackages());
                operatorPackageTypes.remove(operatorPackageType);
                break;
            }
        }

        // Only the first remaining package type is merged in
        Iterator<OperatorPackageType> iterator = operatorPackageTypes.iterator();
        if (iterator.hasNext()) {
            addMissingPackages(broadcastPackages, (List<OperatorPackage>) iterator.next().getPackages());
        }
        return broadcastPackages;
    }

    public final Result<SubscriptionsError, List<OperatorPackage>> obtainSubscribableUpgrades() {
        List<OperatorPackage> listOfSubscriptions;
        Result<?, List<OperatorPackageType>> subscriptionsResult = (Result<?, List<OperatorPackageType>>) subscriptionsRepository.fetchSubscriptions(SubscriptionType.DNP);
        // Copied so getBroadcastPackages can remove entries without touching the repository's
        // list; missing data becomes an empty list, which nothing removes from.
        List<OperatorPackageType> subscriptions = (subscriptionsResult.getData() != null) ? new ArrayList<>(subscriptionsResult.getData()) : Collections.emptyList();

        if(subscriptionsResult.isSuccess()) {
            listOfSubscriptions = getBroadcastPackages(subscriptions);

            return new Result<>(null, listOfSubscriptions);
        }
        else {
            return new Result<>((SubscriptionsError) subscriptionsResult.getError(), null);
        }
    }
}
