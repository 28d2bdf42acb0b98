package br.com.bravono.messaging;

import br.com.bravono.models.Carpooler;

import java.util.ArrayList;

/**
 * Runnable that hands the carpoolers list to HandleMessagesService.broadcastCarpoolers on the
 * thread it is posted to.
 */
final class ChatListRunnable implements Runnable {
    private final HandleMessagesService service;
    private final ArrayList<Carpooler> carpoolers;

    private ChatListRunnable(HandleMessagesService service, ArrayList<Carpooler> carpoolers) {
        this.service = service;
        this.carpoolers = carpoolers;
    }

    public static Runnable create(HandleMessagesService service, ArrayList<Carpooler> carpoolers) {
        return new ChatListRunnable(service, carpoolers);
    }

    @Override
    public void run() {
        service.broadcastCarpoolers(carpoolers);
    }
}
